package com.zalvivel.common.rx;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.zalvivel.common.rx.ApiService.SyncServerService;
import com.zalvivel.yaya.BuildConfig;
import com.zalvivel.yaya.entity.EmptyEntity;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the Retrofit service. The server comes from the "yaya.api.server" system property
 * (BuildConfig.API_SERVER_URL when unset) and is read on each call, so a run can point it elsewhere.
 */
public class RxHttp {

    /**
     * An action that returns no payload (EmptyEntity or String) may answer "data": null or leave
     * it out, which RxJava can't hand on: it reads as an empty one.
     */
    private static final Gson GSON = new GsonBuilder().registerTypeHierarchyAdapter(Response.class,
            (JsonDeserializer<Response<?>>) (json, type, context) -> {
                JsonObject answer = json.getAsJsonObject();
                Type data = ((ParameterizedType) type).getActualTypeArguments()[0];
                if ((answer.get("data") == null || answer.get("data").isJsonNull()) && (data == EmptyEntity.class || data == String.class)) {
                    answer.add("data", data == String.class ? new JsonPrimitive("") : new JsonObject());
                }
                return new Gson().fromJson(answer, type);
            }).create();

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
                    .addConverterFactory(GsonConverterFactory.create(GSON))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(SyncServerService.class);
        }
        return mSyncServer;
    }
}
