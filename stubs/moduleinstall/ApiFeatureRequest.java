package moduleinstall;

import api.OptionalModuleApi;
import googleapi.Feature;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.TreeSet;

/** Stands in for Play services' ApiFeatureRequest: the features the modules need. */
public final class ApiFeatureRequest {
    public final List features;
    public final boolean urgent;

    public ApiFeatureRequest(List features, boolean urgent) {
        this.features = features;
        this.urgent = urgent;
    }

    /** The modules' features, each once, sorted by name and then version. */
    public static ApiFeatureRequest fromModules(List modules, boolean urgent) {
        TreeSet<Feature> features = new TreeSet<>(
                Comparator.comparing((Feature f) -> f.name).thenComparingLong(f -> f.version));
        for (Object module : modules) {
            features.addAll(Arrays.asList(((OptionalModuleApi) module).getOptionalFeatures()));
        }
        return new ApiFeatureRequest(new ArrayList<>(features), urgent);
    }
}
