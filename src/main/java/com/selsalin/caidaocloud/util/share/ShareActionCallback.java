/*
 * Single hook that ShareClickListener calls when the custom share logo is tapped.
 */
package com.selsalin.caidaocloud.util.share;

public interface ShareActionCallback {
    void onShareClick();
}
