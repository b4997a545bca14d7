/*
 * Static helpers for screens: starting activities with one optional extra, login checks, list and
 * refresh-layout chores, Glide image loading, number and text formatting, and input checks. All
 * gotoActivity overloads funnel into one method that builds its intent with newIntent, and the
 * other starters reuse newIntent as well. The only mutable state is the time of the last accepted
 * tap, which every caller of isFastClick across the app shares.
 */
package com.zalvivel.yaya.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.NineGridViewAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalvivel.yaya.R;
import com.zalvivel.yaya.login.LoginActivity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Utils {

    /**
     * The minimum gap in milliseconds between two taps that isFastClick lets through.
     */
    private static final long MIN_CLICK_DELAY = 1000;
    /**
     * Starts one gap back, so the first tap passes even when the clock since boot is still under
     * one second.
     */
    private static long sLastClick = -MIN_CLICK_DELAY;

    public static void gotoActivity(Context context, Class<?> clz) {
        gotoActivity(context, clz, false, null, null);
    }

    public static void gotoActivity(Context context, Class<?> clz, boolean finish) {
        gotoActivity(context, clz, finish, null, null);
    }

    public static void gotoActivity(Context context, Class<?> clz, String key, Object value) {
        gotoActivity(context, clz, false, key, value);
    }

    /** Opens clz with value under key (if any); finish closes the calling activity. */
    public static void gotoActivity(Context context, Class<?> clz, boolean finish, String key, Object value) {
        Intent intent = newIntent(context, clz, key, value);
        // On Android, starting an activity from a non-activity context without
        // FLAG_ACTIVITY_NEW_TASK throws AndroidRuntimeException, so the flag is added here.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        // finish is ignored for a non-activity context, which has no screen to close.
        if (finish && context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    public static void gotoActivityForResult(Activity activity, Class<?> clz, String key, Object value, int requestCode) {
        // No new-task flag is added here, because the result has to come back to this activity.
        activity.startActivityForResult(newIntent(activity, clz, key, value), requestCode);
    }

    /** For a Context that is not an activity (a receiver's): the screen starts in a new task. */
    public static void gotoActivityWithContext(Context context, Class<?> clz, String key, Object value) {
        Intent intent = newIntent(context, clz, key, value);
        // Unlike gotoActivity, the flag is set even when context is an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static Intent newIntent(Context context, Class<?> clz, String key, Object value) {
        Intent intent = new Intent(context, clz);
        // Without a key no extra is added. The Integer is unboxed, so readers use getIntExtra; a
        // value of any other type, or null, is dropped without error.
        if (key != null) {
            if (value instanceof String) {
                intent.putExtra(key, (String) value);
            } else if (value instanceof Integer) {
                intent.putExtra(key, (int) (Integer) value);
            } else if (value instanceof Bundle) {
                intent.putExtra(key, (Bundle) value);
            } else if (value instanceof Serializable) {
                intent.putExtra(key, (Serializable) value);
            }
        }
        return intent;
    }

    public static boolean isLogin(Context context) {
        // Logged in means a non-empty stored token; context is not used.
        return !TextUtils.isEmpty(CommonUtils.getToken());
    }

    public static void goLogin(Context context) {
        gotoActivity(context, LoginActivity.class);
    }

    /** Stops both spinners. */
    public static void finishRefreshAndLoadMore(SmartRefreshLayout refreshLayout) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    /** Load-more stays on only while pages remain after the current one. */
    public static void cancelLoadMore(SmartRefreshLayout refreshLayout, int current, int pages) {
        // Example: page 2 of 3 keeps load-more on, while page 3 of 3, or pages 0, turns it off.
        refreshLayout.setEnableLoadMore(current < pages);
    }

    public static void showNoData(BaseQuickAdapter adapter, RecyclerView recyclerView) {
        // Inflated with no parent; the RecyclerView only supplies the context.
        adapter.setEmptyView(LayoutInflater.from(recyclerView.getContext())
                .inflate(R.layout.base_no_data, null));
    }

    public static boolean isListEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    /** True for a tap at least a second after the last one let through; repeats in between get false. */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        // Example with taps at 5000, 5400 and 6100 ms: true, then false (400 ms later), then true
        // (1100 ms after the last accepted tap). A refused tap does not move the clock.
        if (now - sLastClick < MIN_CLICK_DELAY) {
            return false;
        }
        sLastClick = now;
        return true;
    }

    public static void showImg(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void showImgFitCenter(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(RequestOptions.fitCenterTransform()).into(imageView);
    }

    public static void showCircleImg(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    /** A round user picture; without one, the default head. */
    public static void showUserHead(Context context, ImageView imageView, String url) {
        // placeholder shows while loading, error after a failed load, and fallback when url is
        // null.
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()
                .placeholder(R.drawable.base_default_head).error(R.drawable.base_default_head)
                .fallback(R.drawable.base_default_head)).into(imageView);
    }

    /** A frame of the video at path. */
    public static void showVideoCover(Context context, String path, ImageView imageView) {
        // frameOf takes microseconds, so 0 picks the frame at the very start.
        Glide.with(context).load(path).apply(RequestOptions.frameOf(0)).into(imageView);
    }

    /** The comma-separated pictures in the grid; a tap opens them full size. */
    public static void showNineGridPics(Context context, String images, NineGridView nineGrid) {
        ArrayList<String> urls = new ArrayList<>();
        ArrayList<ImageInfo> infos = new ArrayList<>();
        if (!TextUtils.isEmpty(images)) {
            // split drops trailing empty parts, so "a,b," gives two pictures; spaces around the
            // commas stay in the URLs.
            for (String url : images.split(",")) {
                ImageInfo info = new ImageInfo();
                info.setThumbnailUrl(url);
                info.setBigImageUrl(url);
                infos.add(info);
                urls.add(url);
            }
        }
        // The loader is static in NineGridView, so this call sets it for every grid in the app.
        NineGridView.setImageLoader((ctx, imageView, url) -> showImg(ctx, url, imageView));
        nineGrid.setAdapter(new NineGridViewAdapter(context, infos) {
            @Override
            protected void onImageItemClick(Context ctx, NineGridView view, int index, List<ImageInfo> imageInfo) {
                // urls and infos are filled in the same loop, so index points at the same picture
                // in both.
                CommonUtils.showImagesBrowser(ctx, index, urls, view);
            }
        });
    }

    /** mm:ss of a time in milliseconds. */
    public static String timeParse(long ms) {
        long seconds = ms / 1000;
        // Example: 125000 ms gives "02:05"; minutes are not capped, so 3700000 ms gives "61:40".
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** Width in px of a voice bubble: 70dp, growing to 230dp at 60 s. */
    public static int getVoiceWidth(long durationMs) {
        // Clamped to 0..60 s. Example at density 2: 30000 ms is 30 s, which gives 70 + 80 = 150
        // dp, or 300 px; 90 s counts as 60 s and gives 230 dp.
        long seconds = Math.min(60, Math.max(0, durationMs / 1000));
        // The system resources give the display density without needing a context.
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) ((70 + 160 * seconds / 60f) * density);
    }

    public static String double6String(double value) {
        // Locale.US keeps a dot as the decimal mark in any device language; 1.5 gives "1.500000".
        return String.format(Locale.US, "%.6f", value);
    }

    public static String keep2DecimalDigits(BigDecimal value) {
        // HALF_UP rounds 2.345 to "2.35" and 2.344 to "2.34"; toPlainString never uses exponent
        // form.
        return value == null ? "0.00" : value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    public static String keep2DecimalDigits(String value) {
        // Text that is not a number makes BigDecimal throw NumberFormatException.
        return TextUtils.isEmpty(value) ? "0.00" : keep2DecimalDigits(new BigDecimal(value));
    }

    /** 13812345678 becomes 138****5678; other texts stay as they are. */
    public static String hidePhoneMiddleNumber(String phone) {
        // Exactly 11 characters of any kind are needed; null is returned as null.
        if (phone == null || phone.length() != 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    public static boolean isBase64(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        String s = str.replaceAll("\\s", "");
        // Whitespace is removed before the check. "QUI=" passes, "QUI" fails on length, and "Q=UI"
        // fails on the pattern, since '=' may only end the text, at most twice.
        return s.length() % 4 == 0 && s.matches("[A-Za-z0-9+/]*={0,2}");
    }

    /** The Luhn check of a bank card number. */
    public static boolean matchLuhn(String cardNo) {
        if (cardNo == null || !cardNo.matches("\\d{12,19}")) {
            return false;
        }
        int sum = 0;
        // n counts positions from the right, starting at 0 with the check digit, so every second
        // digit from the right is doubled; a doubled 8 gives 16, which becomes 7.
        for (int i = cardNo.length() - 1, n = 0; i >= 0; i--, n++) {
            int d = cardNo.charAt(i) - '0';
            if (n % 2 == 1) {
                d *= 2;
                if (d > 9) {
                    d -= 9;
                }
            }
            sum += d;
        }
        return sum % 10 == 0;
    }

    /** Limits editText to max characters and shows "count/max" in counter. */
    public static void setTextWatcher(Activity activity, EditText editText, TextView counter, int max) {
        // setFilters replaces any filters the field already had with this single length limit.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(max)});
        // Shows the current length at once, for example "0/200" for an empty field with max 200.
        counter.setText(String.format(Locale.CHINA, "%d/%d", editText.length(), max));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Updated after every change; the length filter keeps the count from going past
                // max.
                counter.setText(String.format(Locale.CHINA, "%d/%d", s.length(), max));
            }
        });
    }
}
