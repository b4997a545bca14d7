/*
 * Keeps one lazily created helper, with one location client that the first startLocation builds
 * and later starts reuse, set to one fix per start. The callback reads mListener when a fix
 * arrives, so a listener set after starting still gets the result. destroyLocation frees the
 * client and drops the listener, and the next startLocation then builds a fresh client.
 */
package com.zalvivel.yaya.location;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;

/**
 * One location fix through the map SDK. Only a fix without error reaches the listener, so where no
 * fix comes the listener is never called.
 */
public class AMapLocationHelper {
    private static AMapLocationHelper instance;
    private AMapLocationClient mClient;
    private LocationResultListener mListener;

    public interface LocationResultListener {
        void result(AMapLocation location);
    }

    public static AMapLocationHelper getInstance() {
        if (instance == null) {
            instance = new AMapLocationHelper();
        }
        return instance;
    }

    public void setLocationResultListener(LocationResultListener listener) {
        mListener = listener;
    }

    public void startLocation(Context context) {
        if (mClient == null) {
            // The application context is used so the client does not hold on to the calling
            // activity.
            mClient = new AMapLocationClient(context.getApplicationContext());
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setOnceLocation(true);
            mClient.setLocationOption(option);
            mClient.setLocationListener(location -> {
                // Error code 0 marks a good fix. Because mListener is read at delivery time, a fix
                // that arrives after destroyLocation reaches nobody.
                if (location != null && location.getErrorCode() == 0 && mListener != null) {
                    mListener.result(location);
                }
            });
        }
        mClient.startLocation();
    }

    public void stopLocation() {
        if (mClient != null) {
            mClient.stopLocation();
        }
    }

    public void destroyLocation() {
        if (mClient != null) {
            // The destroyed client is dropped so the next startLocation builds and configures a
            // new one instead of reusing it.
            mClient.onDestroy();
            mClient = null;
        }
        mListener = null;
    }
}
