/*
 * Adds up the byte size of a cache tree by recursing through files and folders. It empties a
 * folder by handing each direct child to FileUtil.deleteRecursively, while the folder itself
 * stays.
 */
package com.selsalin.caidaocloud.util;

import java.io.File;

/**
 * Size and clearing of the cache folders (Settings → clear cache).
 */
public final class CacheUtils {

    private CacheUtils() {
    }

    /**
     * Total size in bytes of the files under the folder; 0 for a missing folder.
     */
    public static long getFolderSize(File folder) {
        if (folder == null || !folder.exists()) {
            return 0L;
        }
        // A plain file passed in returns just its own length.
        if (folder.isFile()) {
            return folder.length();
        }
        long size = 0L;
        // listFiles gives null when the folder cannot be listed, and that counts as empty.
        File[] children = folder.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * Deletes everything inside the folder; the folder itself stays.
     */
    public static void deleteFolder(File folder) {
        // A missing folder or a plain file is left alone.
        if (folder == null || !folder.isDirectory()) {
            return;
        }
        File[] children = folder.listFiles();
        if (children != null) {
            for (File child : children) {
                FileUtil.deleteRecursively(child);
            }
        }
    }
}
