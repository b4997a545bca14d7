package com.zalvivel.common.rx;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class Observers {

    /**
     * Hands the data to onSuccess, or any error to onFailure with a message to show: the server's
     * message for a failed code, otherwise a network message. With showProgress a progress dialog
     * stays up while the request runs.
     */
    public static abstract class ProgressObserver<T> implements Observer<T> {

        private final Context mContext;
        private final boolean mShowProgress;
        private ProgressDialog mDialog;

        public ProgressObserver(Context context) {
            this(context, false);
        }

        public ProgressObserver(Context context, boolean showProgress) {
            mContext = context;
            mShowProgress = showProgress;
        }

        @Override
        public void onSubscribe(Disposable d) {
            if (mShowProgress && mContext instanceof Activity && !((Activity) mContext).isFinishing()) {
                mDialog = ProgressDialog.show(mContext, null, "加载中…");
            }
        }

        @Override
        public void onNext(T t) {
            dismiss();
            onSuccess(t);
        }

        @Override
        public void onError(Throwable e) {
            dismiss();
            onFailure(e, e instanceof RxSchedulers.ServerException ? e.getMessage() : "网络连接失败，请稍后重试");
        }

        @Override
        public void onComplete() {
            dismiss();
        }

        private void dismiss() {
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
            mDialog = null;
        }

        public abstract void onSuccess(T t);

        public abstract void onFailure(Throwable e, String errorMsg);
    }
}
