package com.selsalin.caidaocloud.common;

import android.content.Intent;

import com.renvitix.ad.base.common.intent.IntentConfigurer;

/**
 * Used by ActivityLauncher to put the fragment class name on the intent before the optional
 * wrapped configurer adds its own extras.
 */
final class ClassNameExtraSetter implements IntentConfigurer {
    final Class targetClass;
    final IntentConfigurer listener;

    ClassNameExtraSetter(Class targetClass, IntentConfigurer listener) {
        this.targetClass = targetClass;
        this.listener = listener;
    }

    @Override
    public final void configure(Intent intent) {
        intent.putExtra("__cls_name_", targetClass.getName());
        if (listener != null) {
            listener.configure(intent);
        }
    }
}
