// Stand-in for utilcode's FileUtils.
package com.blankj.utilcode.util;

import java.io.File;

public final class FileUtils {
    private FileUtils() {
    }

    public static boolean isFileExists(String filePath) {
        return filePath != null && new File(filePath).exists();
    }

    public static long getFileLength(File file) {
        return file != null && file.isFile() ? file.length() : -1;
    }

    public static boolean delete(String filePath) {
        // A null path gives true here, while utilcode's FileUtils.delete returns false for it.
        return filePath == null || delete(new File(filePath));
    }

    private static boolean delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                if (!delete(child)) return false;
            }
        }
        return !file.exists() || file.delete();
    }
}
