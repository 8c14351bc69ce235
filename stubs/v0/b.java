package v0;

import googleapi.Feature;

/** Stands in for the code scanner's optional module: a is the module the scan needs installed. */
public final class b implements I.j {
    public static final I.j a = new b();
    public static final Feature CODE_SCANNER = new Feature("code_scanner", 1);

    @Override
    public Feature[] getOptionalFeatures() {
        return new Feature[]{CODE_SCANNER};
    }
}
