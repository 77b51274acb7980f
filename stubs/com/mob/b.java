// Stand-in for the Mob SDK's initialisation entry, under the obfuscated name the app calls (b.a(Context)): it
// keeps the application context that the ShareSDK stand-in's platforms share from.
package com.mob;

import android.content.Context;

public class b {
    private static Context context;

    public static void a(Context context) {
        b.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
