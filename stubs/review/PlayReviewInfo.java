package review;

import android.app.PendingIntent;

/**
 * Stands in for Play Core's ReviewInfo as the store sends it: the intent that shows the review
 * dialog, and noDialog set when the store decides no dialog is to be shown (the flow then just
 * completes).
 */
public final class PlayReviewInfo extends ReviewInfo {
    public final PendingIntent confirmationIntent;
    public final boolean noDialog;

    public PlayReviewInfo(PendingIntent confirmationIntent, boolean noDialog) {
        this.confirmationIntent = confirmationIntent;
        this.noDialog = noDialog;
    }
}
