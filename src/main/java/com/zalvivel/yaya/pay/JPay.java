package com.zalvivel.yaya.pay;

import android.app.Activity;

import paysdk.PaySdk;

/**
 * Pays with the server's pay parameters through the payment SDK of the chosen mode and reports the
 * outcome on the calling thread.
 */
public class JPay {
    public enum PayMode {
        WXPAY, ALIPAY
    }

    public interface JPayListener {
        void onPaySuccess();

        void onPayError(int error_code, String message);

        void onPayCancel();
    }

    private final Activity mActivity;

    private JPay(Activity activity) {
        mActivity = activity;
    }

    public static JPay getIntance(Activity activity) {
        return new JPay(activity);
    }

    public void toPay(PayMode payMode, String payParameters, JPayListener listener) {
        if (PaySdk.pay(mActivity, payMode.name(), payParameters) == PaySdk.PAID) {
            listener.onPaySuccess();
        } else {
            listener.onPayCancel();
        }
    }
}
