package moduleinstall;

import googleapi.Feature;
import mlkit.CodeScannerModule;
import remote.RemoteCall;
import tasks.CallbackHolder;

/**
 * Stands in for a module-install client's remote call; kind 1 is areModulesAvailable, answered by
 * the stand-in Play services in process. That service carries the modules of the stand-ins built
 * with the app (the code scanner's), so it answers from their features.
 */
public final class ModuleInstallCall implements RemoteCall {
    static final Feature[] INSTALLED = CodeScannerModule.INSTANCE.getOptionalFeatures();

    public final ModuleInstallClient client;
    public final ApiFeatureRequest request;
    public final int kind;

    public ModuleInstallCall(ModuleInstallClient client, ApiFeatureRequest request, int kind) {
        this.client = client;
        this.request = request;
        this.kind = kind;
    }

    @Override
    public void execute(Object connectionClient, CallbackHolder holder) {
        if (kind != 1) throw new UnsupportedOperationException("module install call " + kind);
        boolean available = true;
        for (Object wanted : request.features) {
            available &= installed((Feature) wanted);
        }
        holder.completion.setResult(available ? new ModuleAvailabilityResponse(0, true) : new ModuleAvailabilityResponse(2, false));
    }

    private static boolean installed(Feature wanted) {
        for (Feature feature : INSTALLED) {
            if (feature.name.equals(wanted.name) && feature.version >= wanted.version) return true;
        }
        return false;
    }
}
