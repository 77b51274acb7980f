/*
 * Implementations change the passed intent in place, since configure returns nothing.
 */
package com.renvitix.ad.base.common.intent;

import android.content.Intent;

/**
 * Adds a screen's own extras to the intent that ActivityLauncher is about to start.
 */
public interface IntentConfigurer {

    void configure(Intent intent);
}
