package moduleinstall;

/**
 * Stands in for Play services' ModuleAvailabilityResponse: the availability status (0 already
 * available, 2 unknown module), and whether every requested module is installed.
 */
public final class ModuleAvailabilityResponse {
    public final int status;
    public final boolean modulesAvailable;

    public ModuleAvailabilityResponse(int status, boolean modulesAvailable) {
        this.status = status;
        this.modulesAvailable = modulesAvailable;
    }
}
