/*
 * Callback with one no-argument method, invoked to signal completion.
 */
package com.selsalin.caidaocloud.widget;

public interface OnCompleteListener {

    void onComplete();

}
