package f0;

import java.util.HashMap;

/**
 * Stands in for Play Core's review error codes (ReviewErrorCode): a maps a code to its message,
 * b to the constant's name, which is the anchor of its documentation page.
 */
public final class a_2 {
    public static final HashMap<Integer, String> a = new HashMap<>();
    public static final HashMap<Integer, String> b = new HashMap<>();

    static {
        a.put(-1, "The Play Store app is either not installed or not the official version.");
        b.put(-1, "PLAY_STORE_NOT_FOUND");
        a.put(-2, "Call first requestReviewFlow to get the ReviewInfo.");
        b.put(-2, "INVALID_REQUEST");
        a.put(-100, "Retry with an exponential backoff. Consider filing a bug if fails consistently.");
        b.put(-100, "INTERNAL_ERROR");
    }
}
