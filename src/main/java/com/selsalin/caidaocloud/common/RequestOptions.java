/*
 * Per-request display and timeout settings read by ApiRequester.
 */
package com.selsalin.caidaocloud.common;

public final class RequestOptions {
    /**
     * -1 keeps the HTTP manager's default timeout.
     */
    int timeout = -1;
    public boolean showProgress = false;
    public boolean showErrorToast = true;
}
