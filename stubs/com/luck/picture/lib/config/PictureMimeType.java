// Stand-in for the picture selector's PictureMimeType (com.luck.picture.lib): what to pick.
package com.luck.picture.lib.config;

public final class PictureMimeType {
    public static final String PNG = ".png";

    public static int ofImage() {
        return 1;
    }

    public static int ofVideo() {
        return 2;
    }
}
