package com.net;

import android.content.Context;

public class AppConfig {

    /**
     * The app key sent as "key" with every signed request: the application's package name.
     */
    public static String getKey(Context context) {
        return context.getPackageName();
    }
}
