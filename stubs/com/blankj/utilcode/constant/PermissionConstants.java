// Stand-in for utilcode's PermissionConstants: the permission groups PermissionUtils.permission takes.
package com.blankj.utilcode.constant;

public final class PermissionConstants {
    public static final String STORAGE = "android.permission-group.STORAGE";
    public static final String PHONE = "android.permission-group.PHONE";

    private PermissionConstants() {
    }
}
