/*
 * Builds a bottom dialog with three NumberPicker wheels from the category tree parsed by
 * TypeParseHelper; init and setConfig must both run before showCityPicker, which reads the parsed
 * data and mConfig. Each wheel's list comes from the item selected on the wheel to its left:
 * showSeconds refills the second wheel and calls showThirds, so one change cascades down, and the
 * firsts, seconds and thirds fields hold the lists the wheels show. pick turns a wheel position
 * back into an item.
 */
package com.zalvivel.yaya.widget.typeselect;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.zalvivel.yaya.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A three-level category picker shown at the bottom of the screen: one wheel per level, each
 * listing the children of the item selected on the wheel before it. Confirm hands the three
 * selected items to the listener (null for a level with no items).
 */
public class TypePickerView {

    private Context mContext;
    private TypeParseHelper mParseHelper;
    private TypeConfig mConfig;
    private OnTypeItemClickListener mListener;
    private List<FirstInfo> firsts = new ArrayList<>();
    private List<SecondInfo> seconds = new ArrayList<>();
    private List<ThirdInfo> thirds = new ArrayList<>();
    private NumberPicker wheelFirst, wheelSecond, wheelThird;

    public void init(Context context, String json) {
        mContext = context;
        mParseHelper = new TypeParseHelper();
        mParseHelper.initData(context, json);
    }

    public void setConfig(TypeConfig config) {
        mConfig = config;
    }

    public void setOnTypeItemClickListener(OnTypeItemClickListener listener) {
        mListener = listener;
    }

    public void showCityPicker() {
        // A null array from the helper keeps the previous list, which is empty on first use.
        if (mParseHelper.getProvinceBeenArray() != null) {
            firsts = mParseHelper.getProvinceBeenArray();
        }
        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.view_type_picker);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The dialog window dims behind by default, so only opting out needs a call.
        if (!mConfig.showBackground) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        style(dialog.findViewById(R.id.type_picker_title), mConfig.title, mConfig.titleTextSize, mConfig.titleTextColor);
        TextView confirm = dialog.findViewById(R.id.type_picker_confirm);
        TextView cancel = dialog.findViewById(R.id.type_picker_cancel);
        style(confirm, mConfig.confirmText, mConfig.confirmTextSize, mConfig.confirmTextColor);
        style(cancel, mConfig.cancelText, mConfig.cancelTextSize, mConfig.cancelTextColor);

        wheelFirst = dialog.findViewById(R.id.type_picker_first);
        wheelSecond = dialog.findViewById(R.id.type_picker_second);
        wheelThird = dialog.findViewById(R.id.type_picker_third);
        String[] names = new String[firsts.size()];
        int selected = 0;
        for (int i = 0; i < names.length; i++) {
            names[i] = firsts.get(i).getCategoryName();
            // Every match overwrites selected, so with duplicate names the last one wins; no match
            // keeps row 0.
            if (names[i] != null && names[i].equals(mConfig.defaultFirst)) selected = i;
        }
        fill(wheelFirst, names, selected, mConfig.firstCyclic);
        // Applies the default second and third names once, before the listeners are set, so only
        // the opening selection uses them.
        showSeconds(mConfig.defaultSecond, mConfig.defaultThird);
        // A user change on the first wheel resets the lower wheels to their first rows, since the
        // default names are passed as null.
        wheelFirst.setOnValueChangedListener((picker, oldVal, newVal) -> showSeconds(null, null));
        wheelSecond.setOnValueChangedListener((picker, oldVal, newVal) -> showThirds(null));

        confirm.setOnClickListener(v -> {
            dialog.dismiss();
            if (mListener != null) {
                mListener.onSelected(pick(firsts, wheelFirst), pick(seconds, wheelSecond), pick(thirds, wheelThird));
            }
        });
        cancel.setOnClickListener(v -> {
            dialog.dismiss();
            if (mListener != null) mListener.onCancel();
        });
        dialog.show();
    }

    private void showSeconds(String secondName, String thirdName) {
        FirstInfo first = pick(firsts, wheelFirst);
        // A missing first item or a null child list becomes an empty list, which fill shows as a
        // single blank row.
        seconds = first == null || first.getSecondList() == null ? new ArrayList<>() : first.getSecondList();
        String[] names = new String[seconds.size()];
        int selected = 0;
        for (int i = 0; i < names.length; i++) {
            names[i] = seconds.get(i).getCategoryTwoName();
            if (names[i] != null && names[i].equals(secondName)) selected = i;
        }
        fill(wheelSecond, names, selected, mConfig.secondCyclic);
        showThirds(thirdName);
    }

    private void showThirds(String thirdName) {
        SecondInfo second = pick(seconds, wheelSecond);
        thirds = second == null || second.getThirdList() == null ? new ArrayList<>() : second.getThirdList();
        String[] names = new String[thirds.size()];
        int selected = 0;
        for (int i = 0; i < names.length; i++) {
            names[i] = thirds.get(i).getCategoryThreeName();
            if (names[i] != null && names[i].equals(thirdName)) selected = i;
        }
        fill(wheelThird, names, selected, mConfig.thirdCyclic);
    }

    /** An empty level shows one blank row. */
    private static void fill(NumberPicker wheel, String[] names, int selected, boolean cyclic) {
        // NumberPicker needs at least one value, so an empty level still has one row while pick
        // returns null for it.
        if (names.length == 0) names = new String[]{""};
        // Clearing the old names first keeps a previous level's shorter array from being paired
        // with the new, larger range while min and max change.
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(names.length - 1);
        wheel.setDisplayedValues(names);
        // Set after the new range, since setValue keeps the value within min and max.
        wheel.setValue(selected);
        wheel.setWrapSelectorWheel(cyclic);
        // Stops the wheel's text field taking focus, so rows can only be scrolled, not typed in.
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
    }

    private static <T> T pick(List<T> items, NumberPicker wheel) {
        // The wheel was filled from this same list, so for a non-empty list the index is in range;
        // the blank row of an empty list maps to null.
        return items.isEmpty() ? null : items.get(wheel.getValue());
    }

    private static void style(TextView view, String text, int size, String color) {
        if (!TextUtils.isEmpty(text)) view.setText(text);
        if (size > 0) view.setTextSize(size);
        // Color.parseColor throws IllegalArgumentException on a string it does not recognise.
        if (!TextUtils.isEmpty(color)) view.setTextColor(Color.parseColor(color));
    }
}
