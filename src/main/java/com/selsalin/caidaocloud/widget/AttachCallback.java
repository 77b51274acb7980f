/*
 * Callback fired when the snackbar's view becomes attached; AttachStateListener implements it.
 */
package com.selsalin.caidaocloud.widget;

interface AttachCallback {

    void onAttached();
}
