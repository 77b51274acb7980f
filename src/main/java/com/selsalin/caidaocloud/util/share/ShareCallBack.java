/*
 * Receives the final outcome of a WeChat share: a cancel, a failure text or a success.
 */
package com.selsalin.caidaocloud.util.share;

/**
 * 分享状态回调
 */

public interface ShareCallBack {
    void cancelShare();

    void onShareFailure(String error);

    void onShareSuccess();
}
