package com.zalvivel.common.rx;

import com.zalvivel.common.rx.ApiService.SyncServerService;
import com.zalvivel.yaya.BuildConfig;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the Retrofit service. The server comes from the "yaya.api.server" system property
 * (BuildConfig.API_SERVER_URL when unset) and is read on each call, so a run can point it elsewhere.
 */
public class RxHttp {

    private static RxHttp instance;
    private final OkHttpClient mClient = new OkHttpClient();
    private String mBaseUrl;
    private SyncServerService mSyncServer;

    public static synchronized RxHttp getInstance() {
        if (instance == null) {
            instance = new RxHttp();
        }
        return instance;
    }

    public synchronized SyncServerService getSyncServer() {
        String url = System.getProperty("yaya.api.server", BuildConfig.API_SERVER_URL);
        if (mSyncServer == null || !url.equals(mBaseUrl)) {
            mBaseUrl = url;
            mSyncServer = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(mClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(SyncServerService.class);
        }
        return mSyncServer;
    }
}
