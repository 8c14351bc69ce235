/*
 * ApiException subtype that WriteOperation raises when the failing Status carries a resolution, so
 * callers can tell the two apart.
 */
package api;

import com.google.android.gms.common.api.Status;

public final class ResolvableApiException extends ApiException {
    public ResolvableApiException(Status status) {
        super(status);
    }
}
