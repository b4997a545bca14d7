// Stand-in for utilcode's Utils: holds the Application (Utils.init in Application.onCreate) and the
// running activities. A new Application (a new test) starts afresh.
package com.blankj.utilcode.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.LinkedList;

public final class Utils {
    private static Application sApp;
    static final LinkedList<Activity> ACTIVITIES = new LinkedList<>();
    static int sStarted;

    private Utils() {
    }

    public static void init(Application app) {
        if (sApp == app) return;
        sApp = app;
        ACTIVITIES.clear();
        sStarted = 0;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                ACTIVITIES.addLast(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                sStarted++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
                ACTIVITIES.remove(activity);
                ACTIVITIES.addLast(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                sStarted--;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                ACTIVITIES.remove(activity);
            }
        });
    }

    public static Application getApp() {
        // Throws as soon as init has not run, whereas utilcode first tries to find the Application
        // by reflection before throwing.
        if (sApp == null) throw new NullPointerException("u should init first");
        return sApp;
    }
}
