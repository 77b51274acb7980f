/*
 * Starts activities through the base library's launcher, turning chat launch parameters into its
 * launch options. Fragment launches go through the private overload. It defaults the parameters
 * and fills in a theme bar color. It then wraps the caller's configurer so the fragment's class
 * name travels in the intent, and hands off to the public launch.
 */
package com.selsalin.caidaocloud.common;

import android.content.Context;

import com.selsalin.caidaocloud.common.launch.ChatLaunchParams;
import com.renvitix.ad.base.activity.BSingleCFrgmentActivity;
import com.renvitix.ad.base.activity.BSingleFrgmentActivity;
import com.renvitix.ad.base.common.intent.IntentConfigurer;
import com.renvitix.ad.base.common.options.LaunchOptions;
import com.qingyue.cloud.R;

public final class ActivityLauncher extends com.renvitix.ad.base.common.ActivityLauncher {

    /**
     * Hosts clazz as a fragment inside the plain single-fragment activity, with no extra intent
     * configurer.
     */
    public static void launchWithConfigurer(Context context, Class<?> clazz, ChatLaunchParams launchParams) {
        launch(context, BSingleFrgmentActivity.class, clazz, launchParams, null);
    }

    public static void launch(Context context, Class<?> clazz, ChatLaunchParams launchParams, IntentConfigurer listener) {
        LaunchOptions options = null;
        // With null parameters the options stay null, so the base launcher gets no title, subtitle
        // or color.
        if (launchParams != null) {
            options = new LaunchOptions();
            options.title = launchParams.title;
            options.subtitle = launchParams.subtitle;
            options.barColor = launchParams.barColor;
        }
        com.renvitix.ad.base.common.ActivityLauncher.launch(context, clazz, listener, options);
    }

    private static void launch(Context context, Class<?> activityClass, Class<?> fragmentClass,
                               ChatLaunchParams launchParams, IntentConfigurer intentConfigurer) {

        if (launchParams == null) {
            launchParams = new ChatLaunchParams(null);
        }

        // A bar color of -1 means unset. The caller's params object is changed in place to the
        // theme color.
        if (launchParams.barColor == -1) {
            launchParams.barColor = context.getResources().getColor(R.color.system_theme);
        }

        ClassNameExtraSetter classNameExtraSetter = new ClassNameExtraSetter(fragmentClass, intentConfigurer);
        ActivityLauncher.launch(context, activityClass, launchParams, classNameExtraSetter);
    }

    public static void startCFragment(Context context, Class<?> fragmentClass, ChatLaunchParams launchParams,
                                      IntentConfigurer intentConfigurer) {
        launch(context, BSingleCFrgmentActivity.class, fragmentClass, launchParams, intentConfigurer);
    }

}
