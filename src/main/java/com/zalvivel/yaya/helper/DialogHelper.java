/*
 * Shows two dialogs that cannot be cancelled, on whichever activity ActivityUtils reports as
 * topmost at the moment of the call. The rationale dialog hands the user's choice back to
 * PermissionUtils through ShouldRequest.again, so a pending permission request goes on or stops.
 * The settings dialog sends the user to the system page for this app instead. Nothing is kept
 * between calls.
 */
package com.zalvivel.yaya.helper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.zalvivel.yaya.R;

/**
 * Permission dialogs on the top activity, for PermissionUtils' rationale and permanent denial.
 */
public class DialogHelper {

    /**
     * Back and tap-outside cannot close this dialog, so the user leaves it through a button, and
     * each button answers shouldRequest: confirm passes true to ask again, cancel passes false to
     * give up.
     */
    public static void showRationaleDialog(final PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
        Activity topActivity = ActivityUtils.getTopActivity();
        new AlertDialog.Builder(topActivity)
                .setTitle(R.string.widget_permission_title)
                .setMessage(R.string.widget_permission_rationale)
                .setPositiveButton(R.string.widget_confirm, (dialog, which) -> shouldRequest.again(true))
                .setNegativeButton(R.string.widget_cancel, (dialog, which) -> shouldRequest.again(false))
                .setCancelable(false)
                .show();
    }

    /**
     * The intent's package: URI is built from the top activity's own package name, which points
     * the system settings at this app's detail page. Cancel only closes the dialog.
     */
    public static void showOpenAppSettingDialog() {
        Activity topActivity = ActivityUtils.getTopActivity();
        new AlertDialog.Builder(topActivity)
                .setTitle(R.string.widget_permission_title)
                .setMessage(R.string.widget_permission_settings)
                .setPositiveButton(R.string.widget_go_settings, (dialog, which) -> topActivity.startActivity(
                        new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + topActivity.getPackageName()))))
                .setNegativeButton(R.string.widget_cancel, null)
                .setCancelable(false)
                .show();
    }
}
