// Stand-in for the picture selector's LocalMedia (com.luck.picture.lib): one chosen file.
package com.luck.picture.lib.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {
    private final String path;
    private final String compressPath;

    public LocalMedia(String path, String compressPath) {
        this.path = path;
        this.compressPath = compressPath;
    }

    public String getPath() {
        return path;
    }

    /** The copy made for compress(true), else null. */
    public String getCompressPath() {
        return compressPath;
    }
}
