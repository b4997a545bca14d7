// Stand-in for utilcode's LogUtils, over android.util.Log; json logs the object's text.
package com.blankj.utilcode.util;

import android.text.TextUtils;
import android.util.Log;

public final class LogUtils {
    private static final String TAG = "LogUtils";

    private LogUtils() {
    }

    public static void e(Object... contents) {
        String[] texts = new String[contents.length];
        for (int i = 0; i < contents.length; i++) texts[i] = String.valueOf(contents[i]);
        Log.e(TAG, TextUtils.join("\n", texts));
    }

    public static void json(Object content) {
        // Logs the text as it is, while utilcode's LogUtils.json pretty-prints JSON.
        Log.d(TAG, String.valueOf(content));
    }
}
