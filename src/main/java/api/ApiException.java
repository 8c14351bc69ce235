/*
 * Checked exception carrying a Status, whose message is the status code, a colon and the status
 * message, e.g. "7: " when the message is null.
 */
package api;

import com.google.android.gms.common.api.Status;

public class ApiException extends Exception {
    public final Status status;

    public ApiException(Status status) {
        super(status.getStatusCode() + ": " + (status.getStatusMessage() == null ? "" : status.getStatusMessage()));
        this.status = status;
    }
}
