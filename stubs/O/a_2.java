package O;

import googleapi.Feature;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.TreeSet;

/** Stands in for Play services' ApiFeatureRequest: a lists the features the modules need. */
public final class a_2 {
    public final List a;
    public final boolean urgent;

    public a_2(List features, boolean urgent) {
        this.a = features;
        this.urgent = urgent;
    }

    /** The modules' features, each once, sorted by name and then version. */
    public static a_2 a(List modules, boolean urgent) {
        TreeSet<Feature> features = new TreeSet<>(
                Comparator.comparing((Feature f) -> f.name).thenComparingLong(f -> f.version));
        for (Object module : modules) {
            features.addAll(Arrays.asList(((I.j) module).getOptionalFeatures()));
        }
        return new a_2(new ArrayList<>(features), urgent);
    }
}
