package com.google.android.gms.common.api;

import android.app.PendingIntent;

/**
 * Stands in for Play services' Status: the outcome of an API call, a status code with an optional
 * message and an optional resolution the user can start to mend the failure.
 */
public final class Status {
    public final int statusCode;
    public final String statusMessage;
    public final PendingIntent resolution;
    // Play services' ConnectionResult, which none of the callers read.
    public final Object connectionResult;

    public Status(int statusCode, String statusMessage, PendingIntent resolution, Object connectionResult) {
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
        this.resolution = resolution;
        this.connectionResult = connectionResult;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public PendingIntent getResolution() {
        return resolution;
    }
}
