// Stand-in for utilcode's ActivityUtils, over the activities Utils tracks.
package com.blankj.utilcode.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public final class ActivityUtils {
    private ActivityUtils() {
    }

    public static List<Activity> getActivityList() {
        return new ArrayList<>(Utils.ACTIVITIES);
    }

    public static Activity getTopActivity() {
        return Utils.ACTIVITIES.isEmpty() ? null : Utils.ACTIVITIES.getLast();
    }

    public static void startActivity(Class<? extends Activity> clz) {
        Context context = getTopActivity();
        if (context == null) context = Utils.getApp();
        Intent intent = new Intent(context, clz);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void finishActivity(Class<? extends Activity> clz) {
        for (Activity activity : getActivityList()) {
            if (activity.getClass().equals(clz)) activity.finish();
        }
    }

    public static boolean isActivityExistsInStack(Class<? extends Activity> clz) {
        for (Activity activity : Utils.ACTIVITIES) {
            if (activity.getClass().equals(clz)) return true;
        }
        return false;
    }
}
