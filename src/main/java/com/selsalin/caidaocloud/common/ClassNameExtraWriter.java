package com.selsalin.caidaocloud.common;

import android.content.Intent;

import com.renvitix.ad.base.common.intent.IntentConfigurer;

/**
 * Writes the target class name under "__cls_name_", then hands the intent to the chained
 * configurer, if any.
 */
public final class ClassNameExtraWriter implements IntentConfigurer {
    final Class targetClass;
    final IntentConfigurer listener;

    public ClassNameExtraWriter(Class targetClass, IntentConfigurer listener) {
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
