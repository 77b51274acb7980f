/*
 * Intent configurer for the people search launch. It writes nothing, so the intent keeps only the
 * extras set before it runs.
 */
package com.selsalin.caidaocloud.im.fragment;

import android.content.Intent;

import com.renvitix.ad.base.common.intent.IntentConfigurer;

final class SearchIntentCallback implements IntentConfigurer {
    final ContactSearchClickListener listener;

    SearchIntentCallback(ContactSearchClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void configure(Intent intent) {

    }
}
