// Stand-in for the share SDK's share sheet (cn.sharesdk): a dialog listing the platforms, plus an
// optional item of the app's own. Nothing is sent anywhere: choosing a platform reports
// onComplete to the callback with that platform. Dismissing the sheet reports nothing.
package cn.sharesdk.onekeyshare;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

public class OnekeyShare {
    /** Names by sort id: 1 and 2 are the chat app's friends and timeline. */
    private static final String[] PLATFORMS = {"好友", "朋友圈", "空间", "微博"};

    private String title;
    private PlatformActionListener callback;
    private String customerLabel;
    private View.OnClickListener customerListener;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    /** Adds the app's own item after the platforms; choosing it calls listener with a null view. */
    public void setCustomerLogo(String label, View.OnClickListener listener) {
        customerLabel = label;
        customerListener = listener;
    }

    public void show(Context context) {
        final String[] items = new String[PLATFORMS.length + (customerListener == null ? 0 : 1)];
        System.arraycopy(PLATFORMS, 0, items, 0, PLATFORMS.length);
        if (customerListener != null) {
            items[PLATFORMS.length] = customerLabel;
        }
        new AlertDialog.Builder(context).setTitle(title).setItems(items, (dialog, which) -> {
            if (which == PLATFORMS.length) {
                customerListener.onClick(null);
            } else if (callback != null) {
                callback.onComplete(new SheetPlatform(which + 1), Platform.ACTION_SHARE, new HashMap<>());
            }
        }).show();
    }

    private static class SheetPlatform extends Platform {
        private final int sortId;

        SheetPlatform(int sortId) {
            this.sortId = sortId;
        }

        @Override
        public int getSortId() {
            return sortId;
        }
    }
}
