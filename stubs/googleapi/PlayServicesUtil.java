package googleapi;

/** Stands in for a Play services utility flag that ErrorResolutionHandler reads and does not use. */
public final class PlayServicesUtil {
    public static int state;
}
