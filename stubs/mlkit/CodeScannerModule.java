package mlkit;

import api.OptionalModuleApi;
import googleapi.Feature;

/** Stands in for the code scanner's optional module: INSTANCE is the module the scan needs installed. */
public final class CodeScannerModule implements OptionalModuleApi {
    public static final OptionalModuleApi INSTANCE = new CodeScannerModule();
    public static final Feature CODE_SCANNER = new Feature("code_scanner", 1);

    @Override
    public Feature[] getOptionalFeatures() {
        return new Feature[]{CODE_SCANNER};
    }
}
