/*
 * Starts an activity by class after filling its Intent. launch copies the fields of LaunchOptions
 * into an ActivityArgsConfigurer that wraps the caller's configurer. The option extras are
 * therefore written first, and the caller's configurer runs afterwards and can overwrite them.
 */
package com.renvitix.ad.base.common;

import android.content.Context;
import android.content.Intent;

import com.renvitix.ad.base.common.intent.IntentConfigurer;
import com.renvitix.ad.base.common.options.LaunchOptions;

public class ActivityLauncher {

    private static void launchWithConfigurer(Context context,
                                             Class<?> clazz, IntentConfigurer configurer) {
        Intent intent = new Intent();
        intent.setClass(context, clazz);
        configurer.configure(intent);
        context.startActivity(intent);
    }

    public static void launch(final Context context,
                              final Class<?> clazz, IntentConfigurer configurer,
                              LaunchOptions options) {
        // A null options object is replaced by a fresh LaunchOptions, so its defaults supply every
        // extra.
        if (options == null) {
            options = new LaunchOptions();
        }
        final String title = options.title;
        final String backtip = options.backTip;
        final String url = options.url;
        final int bgColor = options.bgColor;
        final boolean allowBack = options.allowBack;
        launchWithConfigurer(context, clazz, new ActivityArgsConfigurer(
                title, bgColor, backtip, url, allowBack, configurer));
    }

    public static void launchWithTitle(Context context, Class<?> clazz, String title) {
        LaunchOptions options = new LaunchOptions();
        options.title = title;
        // Passing null as the configurer works because ActivityArgsConfigurer skips a null next
        // link.
        launch(context, clazz, null, options);
    }

}
