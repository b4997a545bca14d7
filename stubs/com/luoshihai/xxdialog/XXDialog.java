// Stand-in for XXDialog: a Dialog showing a layout that the subclass binds in convert.
package com.luoshihai.xxdialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public abstract class XXDialog {
    private final Dialog mDialog;
    private final Window mWindow;

    public XXDialog(Context context, int layoutId) {
        DialogViewHolder holder = new DialogViewHolder(LayoutInflater.from(context).inflate(layoutId, null));
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(holder.getConvertView());
        mWindow = mDialog.getWindow();
        mWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        convert(holder);
    }

    public abstract void convert(DialogViewHolder holder);

    public XXDialog fromBottom() {
        mWindow.setGravity(Gravity.BOTTOM);
        return this;
    }

    /** The amount the screen behind dims, 0 to 1. */
    public XXDialog backgroundLight(double light) {
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        lp.dimAmount = (float) light;
        mWindow.setAttributes(lp);
        return this;
    }

    public XXDialog fullWidth() {
        return setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public XXDialog setWidthAndHeight(int width, int height) {
        mWindow.setLayout(width, height);
        return this;
    }

    public void showDialog() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }
}
