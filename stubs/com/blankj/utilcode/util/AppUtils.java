// Stand-in for utilcode's AppUtils: foreground means one of the app's activities is started.
package com.blankj.utilcode.util;

public final class AppUtils {
    private AppUtils() {
    }

    public static boolean isAppForeground() {
        return Utils.sStarted > 0;
    }
}
