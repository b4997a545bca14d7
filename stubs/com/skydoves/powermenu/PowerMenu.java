// Stand-in for the skydoves PowerMenu library (not served): a popup list of text entries over an
// anchor view; it closes itself when the lifecycle owner is destroyed.
package com.skydoves.powermenu;

import android.arch.lifecycle.GenericLifecycleObserver;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Each row is a padded TextView, without the icons or dividers the library can show.
 */
public class PowerMenu {
    private final PopupWindow mPopup;

    private PowerMenu(final Builder b) {
        float dp = b.context.getResources().getDisplayMetrics().density;
        LinearLayout list = new LinearLayout(b.context);
        list.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(b.menuColor);
        bg.setCornerRadius(b.radius);
        list.setBackground(bg);
        for (int i = 0; i < b.items.size(); i++) {
            final int position = i;
            final PowerMenuItem item = b.items.get(i);
            TextView row = new TextView(b.context);
            row.setText(item.title);
            row.setPadding((int) (24 * dp), (int) (12 * dp), (int) (24 * dp), (int) (12 * dp));
            row.setTextColor(item.isSelected ? b.selectedTextColor : b.textColor);
            if (item.isSelected) {
                row.setBackgroundColor(b.selectedMenuColor);
            }
            row.setOnClickListener(v -> b.listener.onItemClick(position, item));
            list.addView(row);
        }
        // Only the list appears; the library by default also dims the screen behind the menu with
        // a background layer.
        mPopup = new PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopup.setOutsideTouchable(true);
        if (b.animation != null) {
            // This maps to the platform dialog animation, not the library's own pop-up animation.
            mPopup.setAnimationStyle(b.animation.style);
        }
        if (b.owner != null) {
            b.owner.getLifecycle().addObserver((GenericLifecycleObserver) (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    dismiss();
                }
            });
        }
    }

    public void showAsAnchorCenter(View anchor) {
        View content = mPopup.getContentView();
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        mPopup.showAsDropDown(anchor, (anchor.getWidth() - content.getMeasuredWidth()) / 2,
                -(anchor.getHeight() + content.getMeasuredHeight()) / 2);
    }

    public void dismiss() {
        mPopup.dismiss();
    }

    public static class Builder {
        private final Context context;
        private final List<PowerMenuItem> items = new ArrayList<>();
        private MenuAnimation animation;
        private float radius;
        private LifecycleOwner owner;
        private int textColor = 0xff000000, selectedTextColor = 0xff000000;
        private int menuColor = 0xffffffff, selectedMenuColor = 0xffffffff;
        private OnMenuItemClickListener<PowerMenuItem> listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addItem(PowerMenuItem item) {
            items.add(item);
            return this;
        }

        public Builder setAnimation(MenuAnimation animation) {
            this.animation = animation;
            return this;
        }

        public Builder setMenuRadius(float radius) {
            this.radius = radius;
            return this;
        }

        public Builder setLifecycleOwner(LifecycleOwner owner) {
            this.owner = owner;
            return this;
        }

        public Builder setTextColor(int color) {
            textColor = color;
            return this;
        }

        public Builder setSelectedTextColor(int color) {
            selectedTextColor = color;
            return this;
        }

        public Builder setMenuColor(int color) {
            menuColor = color;
            return this;
        }

        public Builder setSelectedMenuColor(int color) {
            selectedMenuColor = color;
            return this;
        }

        public Builder setOnMenuItemClickListener(OnMenuItemClickListener<PowerMenuItem> listener) {
            this.listener = listener;
            return this;
        }

        public PowerMenu build() {
            return new PowerMenu(this);
        }
    }
}
