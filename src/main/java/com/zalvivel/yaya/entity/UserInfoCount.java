/*
 * Holds two follow totals as strings rather than numbers. Any caller doing arithmetic on them must
 * parse the text itself and handle null or non-numeric values.
 */
package com.zalvivel.yaya.entity;

import java.io.Serializable;

public class UserInfoCount implements Serializable {
    private String attenCount;//	String	用户关注总数
    private String orgAttenCount;//	String	机构关注总数

    public String getAttenCount() {
        return attenCount;
    }

    public void setAttenCount(String attenCount) {
        this.attenCount = attenCount;
    }

    public String getOrgAttenCount() {
        return orgAttenCount;
    }

    public void setOrgAttenCount(String orgAttenCount) {
        this.orgAttenCount = orgAttenCount;
    }
}
