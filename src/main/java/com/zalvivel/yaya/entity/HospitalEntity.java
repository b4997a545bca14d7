/*
 * Holds one hospital's display fields plus a share link and an int flag. The flag is the only
 * field with a setter, so it can be flipped on the held object while the rest stays read-only.
 */
package com.zalvivel.yaya.entity;

import java.io.Serializable;

public class HospitalEntity implements Serializable {
    private String id;
    private String name;
    private String icon;
    private String address;
    private String description;
    private String hosTypeName;
    private String hosLevelName;
    /**
     * Primitive, so it reads as 0 when unset; NewsInfoEntity keeps a field of the same name as a
     * string.
     */
    private int isAtten;
    private String shareUrl;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getAddress() {
        return address;
    }

    public String getDescription() {
        return description;
    }

    public String getHosTypeName() {
        return hosTypeName;
    }

    public String getHosLevelName() {
        return hosLevelName;
    }

    public int getIsAtten() {
        return isAtten;
    }

    public void setIsAtten(int isAtten) {
        this.isAtten = isAtten;
    }

    public String getShareUrl() {
        return shareUrl;
    }
}
