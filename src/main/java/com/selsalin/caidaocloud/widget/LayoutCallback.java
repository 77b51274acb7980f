/*
 * Callback fired once the snackbar view has been laid out.
 */
package com.selsalin.caidaocloud.widget;

interface LayoutCallback {

    void onLaidOut();
}
