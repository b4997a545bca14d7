/*
 * Shows an integer amount between a decrease and an increase button; clicks change it by one,
 * never below 1, and report the new value, while setAmount only redraws and reports nothing.
 */
package com.zalvivel.yaya.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvivel.yaya.R;

/**
 * A quantity stepper: "-", the amount, "+". The amount never goes below 1; each step tells the
 * listener the new amount.
 */
public class AmountView extends LinearLayout implements View.OnClickListener {

    private int amount = 1;
    private TextView tvAmount;
    private View btnDecrease;
    private OnAmountChangeListener mListener;

    public AmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_amount, this);
        tvAmount = findViewById(R.id.amount_tv_amount);
        btnDecrease = findViewById(R.id.amount_btn_decrease);
        btnDecrease.setOnClickListener(this);
        findViewById(R.id.amount_btn_increase).setOnClickListener(this);
        setAmount(amount);
    }

    /**
     * Does not clamp: any value is shown, and decrease is enabled only above 1. The Integer is
     * unboxed, so null throws.
     */
    public void setAmount(Integer amount) {
        this.amount = amount;
        tvAmount.setText(String.valueOf(amount));
        btnDecrease.setEnabled(amount > 1);
    }

    public void setOnAmountChangeListener(OnAmountChangeListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.amount_btn_decrease) {
            // Guards against a click that arrives while the amount is already 1, even though the
            // button is disabled then.
            if (amount <= 1) return;
            setAmount(amount - 1);
        } else {
            setAmount(amount + 1);
        }
        if (mListener != null) {
            mListener.onAmountChange(this, amount);
        }
    }

    public interface OnAmountChangeListener {
        void onAmountChange(View view, int amount);
    }
}
