/*
 * Serializable holder of six int message counters: atCount, followCount, totlaNum, forwordCount,
 * zanCount and commentCount. As primitives they start at 0 and can never be null, so a missing
 * count reads as zero.
 */
package com.zalvivel.yaya.entity;

import java.io.Serializable;

/**
 * @use 消息分类
 */
public class MessageCountEntity implements Serializable {


    /**
     * commentCount : 0
     * zanCount : 0
     * forwordCount : 0
     * totlaNum : 0
     */

    private int atCount;  //@我

    /**
     * These accessors are declared before their fields, and field order has no effect on
     * behaviour.
     */
    public int getFollowCount() {
        return followCount;
    }

    public void setFollowCount(int followCount) {
        this.followCount = followCount;
    }

    private int followCount; //关注
    /**
     * Set on its own like the other counters. Nothing here adds the other counters into it, so it
     * can differ from their sum.
     */
    private int totlaNum;
    private int forwordCount;
    private int zanCount;
    private int commentCount;


    public int getTotlaNum() {
        return totlaNum;
    }

    public void setTotlaNum(int totlaNum) {
        this.totlaNum = totlaNum;
    }

    public int getForwordCount() {
        return forwordCount;
    }

    public void setForwordCount(int forwordCount) {
        this.forwordCount = forwordCount;
    }

    public int getZanCount() {
        return zanCount;
    }

    public void setZanCount(int zanCount) {
        this.zanCount = zanCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getAtCount() {
        return atCount;
    }

    public void setAtCount(int atCount) {
        this.atCount = atCount;
    }
}
