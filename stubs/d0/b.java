package d0;

import android.app.PendingIntent;

/**
 * Stands in for Play Core's ReviewInfo as the store sends it: a the intent that shows the review
 * dialog, b set when the store decides no dialog is to be shown (the flow then just completes).
 */
public final class b extends a_2 {
    public final PendingIntent a;
    public final boolean b;

    public b(PendingIntent confirmation, boolean noDialog) {
        this.a = confirmation;
        this.b = noDialog;
    }
}
