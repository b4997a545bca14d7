/*
 * Opens a two-button confirm dialog with MaterialDialogs; showNewDialog wraps a plain click
 * listener into the positive callback, so both methods share one builder.
 */
package com.zalvivel.yaya.util;

import android.content.Context;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zalvivel.yaya.R;

/**
 * Confirm dialogs: the message, a confirm and a cancel button. Only confirm runs the caller's code.
 */
public class MaterialDialogUtils {

    public static void showCommonDialog(Context context, int messageResId, MaterialDialog.SingleButtonCallback onPositive) {
        new MaterialDialog.Builder(context)
                .content(messageResId)
                .positiveText(R.string.widget_confirm)
                .negativeText(R.string.widget_cancel)
                .onPositive(onPositive)
                .show();
    }

    public static void showNewDialog(Context context, int messageResId, View.OnClickListener onConfirm) {
        // The listener receives the dialog's confirm button as the clicked view.
        showCommonDialog(context, messageResId,
                (dialog, which) -> onConfirm.onClick(dialog.getActionButton(DialogAction.POSITIVE)));
    }
}
