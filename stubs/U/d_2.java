package U;

import googleapi.Feature;

/** Stands in for Play services' module-install features: c is the module install API's. */
public final class d_2 {
    public static final Feature c = new Feature("module_install", 1);
}
