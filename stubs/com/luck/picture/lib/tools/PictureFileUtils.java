// Stand-in for the picture selector's PictureFileUtils (com.luck.picture.lib): its cache folder.
package com.luck.picture.lib.tools;

import android.content.Context;

import java.io.File;

public class PictureFileUtils {
    public static File getCacheDir(Context context) {
        return new File(context.getCacheDir(), "picture_cache");
    }

    /** Deletes the compressed copies. */
    public static void deleteCacheDirFile(Context context) {
        File[] files = getCacheDir(context).listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
