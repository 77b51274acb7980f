/*
 * Tests whether a relative path names a file packed into the app's assets by trying to open it.
 */
package com.renvitix.ad.base.common;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

/**
 * Questions about the files packed in the app's assets.
 */
public final class AssetUtils {

    private AssetUtils() {
    }

    /** Whether path (relative to the assets folder, a leading "/" ignored) is an asset file. */
    public static boolean isAssetFile(Context context, String path) {
        if (context == null || path == null) {
            return false;
        }
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        // Query and fragment are cut off before the lookup: "/web/a.html?v=2#top" is tested as
        // web/a.html.
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        int fragment = path.indexOf('#');
        if (fragment >= 0) {
            path = path.substring(0, fragment);
        }
        // A path left empty after trimming, such as "/" or "?x=1", is never an asset.
        if (path.isEmpty()) {
            return false;
        }
        InputStream in = null;
        try {
            in = context.getAssets().open(path);
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
