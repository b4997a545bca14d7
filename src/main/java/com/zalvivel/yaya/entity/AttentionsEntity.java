/*
 * One entry that pairs a UsrAccEntity and an attenId with a followed flag. followed is the only
 * mutable field, and as a primitive it reads false until it is set.
 */
package com.zalvivel.yaya.entity;

import java.io.Serializable;

public class AttentionsEntity implements Serializable {
    private UsrAccEntity usAccountEntity;
    private String attenId;
    private boolean followed;

    public UsrAccEntity getUsAccountEntity() {
        return usAccountEntity;
    }

    public String getAttenId() {
        return attenId;
    }

    public boolean isFollowed() {
        return followed;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }
}
