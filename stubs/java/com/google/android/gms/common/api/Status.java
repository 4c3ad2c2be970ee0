// Stand-in for Google Play services base (com.google.android.gms.common.api.Status).
package com.google.android.gms.common.api;

public final class Status {

    public static final int SUCCESS = 0;

    private final int statusCode;

    public Status(int statusCode) {
        this.statusCode = statusCode;
    }

    public boolean isSuccess() {
        // Only 0 succeeds here; the real Status counts any code up to 0 as success.
        return statusCode == SUCCESS;
    }
}
