package com.renvitix.ad.base.data;

/**
 * Per-request settings of HttpManager.post.
 */
public class RequestParams {
    /** Read and connect timeout in milliseconds; -1 keeps HttpManager.timeout. */
    public int timeout = -1;
}
