// Stand-in for utilcode's PermissionUtils: checks with the platform and requests through a headless
// fragment on the top activity; a rationale may be shown first for permissions denied before.
package com.blankj.utilcode.util;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class PermissionUtils {
    private final Set<String> mPermissions = new LinkedHashSet<>();
    private OnRationaleListener mOnRationaleListener;
    private FullCallback mFullCallback;

    private PermissionUtils(String... permissions) {
        // Every mapped permission is kept whether or not the manifest declares it, while
        // utilcode's PermissionUtils keeps only the permissions the app's manifest lists.
        for (String permission : permissions) {
            switch (permission) {
                case "android.permission-group.STORAGE":
                    mPermissions.add("android.permission.READ_EXTERNAL_STORAGE");
                    mPermissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
                    break;
                case "android.permission-group.MICROPHONE":
                    mPermissions.add("android.permission.RECORD_AUDIO");
                    break;
                // PHONE maps only to READ_PHONE_STATE here, while utilcode's phone group also
                // covers permissions such as CALL_PHONE and the call-log permissions.
                case "android.permission-group.PHONE":
                    mPermissions.add("android.permission.READ_PHONE_STATE");
                    break;
                default:
                    mPermissions.add(permission);
            }
        }
    }

    public static boolean isGranted(String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(Utils.getApp(), permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static PermissionUtils permission(String... permissions) {
        return new PermissionUtils(permissions);
    }

    public PermissionUtils rationale(OnRationaleListener listener) {
        mOnRationaleListener = listener;
        return this;
    }

    public PermissionUtils callback(FullCallback callback) {
        mFullCallback = callback;
        return this;
    }

    public void request() {
        Activity activity = ActivityUtils.getTopActivity();
        List<String> denied = new ArrayList<>();
        for (String permission : mPermissions) {
            if (!isGranted(permission)) denied.add(permission);
        }
        if (denied.isEmpty()) {
            deliver(activity, new ArrayList<>(mPermissions));
            return;
        }
        if (mOnRationaleListener != null) {
            for (String permission : denied) {
                if (activity.shouldShowRequestPermissionRationale(permission)) {
                    mOnRationaleListener.rationale(again -> {
                        if (again) startRequest(activity, denied);
                        else deliver(activity, new ArrayList<>(mPermissions));
                    });
                    return;
                }
            }
        }
        startRequest(activity, denied);
    }

    private void startRequest(Activity activity, List<String> denied) {
        Request fragment = new Request();
        fragment.mOwner = this;
        // utilcode asks from its own transparent activity instead of adding a fragment to the top
        // activity.
        activity.getFragmentManager().beginTransaction().add(fragment, "PermissionUtils").commitNowAllowingStateLoss();
        fragment.requestPermissions(denied.toArray(new String[0]), 1);
    }

    private void deliver(Activity activity, List<String> permissions) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        List<String> deniedForever = new ArrayList<>();
        for (String permission : permissions) {
            if (isGranted(permission)) {
                granted.add(permission);
            } else {
                denied.add(permission);
                if (!activity.shouldShowRequestPermissionRationale(permission)) deniedForever.add(permission);
            }
        }
        if (mFullCallback == null) return;
        if (denied.isEmpty()) mFullCallback.onGranted(granted);
        else mFullCallback.onDenied(deniedForever, denied);
    }

    /** Receives the platform's answer to the request. */
    public static class Request extends Fragment {
        PermissionUtils mOwner;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            Activity activity = getActivity();
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (mOwner != null) mOwner.deliver(activity, new ArrayList<>(mOwner.mPermissions));
        }
    }

    public interface OnRationaleListener {
        void rationale(ShouldRequest shouldRequest);

        interface ShouldRequest {
            void again(boolean again);
        }
    }

    public interface FullCallback {
        void onGranted(List<String> permissionsGranted);

        void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied);
    }
}
