package com.zalvivel.common.rx;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.blankj.utilcode.util.SPUtils;
import com.zalvivel.common.ResultCode;
import com.zalvivel.yaya.util.CommonUtils;
import com.zalvivel.yaya.util.Utils;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxSchedulers {

    /**
     * Requests on io, answers on the main thread, unwrapped to their data. Any code but
     * CODE_SUCCESS becomes a ServerException with the server's message; CODE_403 (missing or
     * expired login) also drops the stored login and opens LoginActivity.
     */
    public static <T> ObservableTransformer<Response<T>, T> observableIO2Main(Context context) {
        return upstream -> upstream
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(response -> {
                    if (response.getCode() == ResultCode.CODE_SUCCESS) {
                        return response.getData();
                    }
                    if (response.getCode() == ResultCode.CODE_403) {
                        CommonUtils.clearToken();
                        SPUtils.getInstance("account").clear();
                        Utils.goLogin(context);
                    }
                    throw new ServerException(response.getCode(), response.getMessage());
                });
    }

    /** For a fragment: its activity is the one that leads to login. */
    public static <T> ObservableTransformer<Response<T>, T> observableIO2Main(Fragment fragment) {
        return observableIO2Main(fragment.getActivity());
    }

    /** A failure the server answered, with its code and message. */
    public static class ServerException extends RuntimeException {
        public final int code;

        public ServerException(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
