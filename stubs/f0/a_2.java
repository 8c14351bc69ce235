package f0;

import java.util.HashMap;

/**
 * Stands in for Play Core's review error codes: a maps a code to its message, b to the constant's
 * name. FinishMealAction reads only -1, the code the review stand-in gives without a store.
 */
public final class a_2 {
    public static final HashMap<Integer, String> a = new HashMap<>();
    public static final HashMap<Integer, String> b = new HashMap<>();

    static {
        a.put(-1, "No store app to send the review to.");
        b.put(-1, "PLAY_STORE_NOT_FOUND");
    }
}
