package review;

import java.util.HashMap;

/**
 * Stands in for Play Core's review error codes: MESSAGES maps a code to its message, NAMES to the
 * constant's name. FinishMealAction reads only -1, the code the review stand-in gives without a store.
 */
public final class ReviewErrorCodes {
    public static final HashMap<Integer, String> MESSAGES = new HashMap<>();
    public static final HashMap<Integer, String> NAMES = new HashMap<>();

    static {
        MESSAGES.put(-1, "No store app to send the review to.");
        NAMES.put(-1, "PLAY_STORE_NOT_FOUND");
    }
}
