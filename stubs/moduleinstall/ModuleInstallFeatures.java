package moduleinstall;

import googleapi.Feature;

/** Stands in for Play services' module-install features. */
public final class ModuleInstallFeatures {
    public static final Feature MODULE_INSTALL = new Feature("module_install", 1);
}
