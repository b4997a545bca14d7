/*
 * onCreate is both the public reset and what the timer calls at the end, so either path leaves the
 * same enabled state and label; onDestroy stops a running timer so it no longer writes to the
 * view.
 */
package com.zalvivel.yaya.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.zalvivel.yaya.R;

/**
 * The "get code" button of a verification-code form. start() disables it and counts down 60
 * seconds on its text, after which it can be tapped again.
 */
public class ValidateCodeView extends AppCompatTextView {

    private static final long COUNT_DOWN = 60 * 1000;
    private CountDownTimer timer;

    public ValidateCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Keeps a label set in the layout; only an empty text gets the default.
        if (getText().length() == 0) {
            setText(R.string.widget_get_code);
        }
    }

    public void onCreate() {
        setEnabled(true);
        setText(R.string.widget_get_code);
    }

    public void start() {
        setEnabled(false);
        timer = new CountDownTimer(COUNT_DOWN, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Seconds rounded up, so any positive remainder shows at least 1: 59990 ms left
                // gives (59990 + 999) / 1000 = 60, and 1 ms gives 1.
                setText(getResources().getString(R.string.widget_code_countdown, (int) ((millisUntilFinished + 999) / 1000)));
            }

            @Override
            public void onFinish() {
                onCreate();
            }
        };
        timer.start();
    }

    public void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
    }
}
