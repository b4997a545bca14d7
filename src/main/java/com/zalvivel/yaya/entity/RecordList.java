/*
 * Holds interaction tallies for one information item as a plain serializable bean: a set of volume
 * counts and a set of float counts. Each value is reached only through its own getter and setter,
 * with no checks and no logic across fields. The int fields start at 0 when never set, so a zero
 * cannot be told apart from a value that was never filled in.
 */
package com.zalvivel.yaya.entity;

import java.io.Serializable;

public class RecordList implements Serializable {
    private String id;//	String 	转发表id
    private String informationId;//	String 	资讯id
    private int forwardVolume;//	int 	转发人数
    private int commentVolume;//	int 	评论人数
    private int browseVolume;//	int 	浏览人数
    private int zanVolume;//	int 	点赞人数
    private int collectionVolume;//	int 	收藏人数
    /**
     * Each float field pairs by prefix with a volume field, but nothing here derives one from the
     * other. The float holds exactly what its setter was given, sign included, so any sum of
     * volume and float must be done by the caller.
     */
    private int forwardFloat;//int 转发浮动数量
    private int browseFloat;//int 浏览浮动数量
    private int zanFloat;//int 点赞浮动数量
    private int collectionFloat;//int 收藏浮动数量

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInformationId() {
        return informationId;
    }

    public void setInformationId(String informationId) {
        this.informationId = informationId;
    }

    public int getForwardVolume() {
        return forwardVolume;
    }

    public void setForwardVolume(int forwardVolume) {
        this.forwardVolume = forwardVolume;
    }

    public int getCommentVolume() {
        return commentVolume;
    }

    public void setCommentVolume(int commentVolume) {
        this.commentVolume = commentVolume;
    }

    public int getBrowseVolume() {
        return browseVolume;
    }

    public void setBrowseVolume(int browseVolume) {
        this.browseVolume = browseVolume;
    }

    public int getZanVolume() {
        return zanVolume;
    }

    public void setZanVolume(int zanVolume) {
        this.zanVolume = zanVolume;
    }

    public int getCollectionVolume() {
        return collectionVolume;
    }

    public void setCollectionVolume(int collectionVolume) {
        this.collectionVolume = collectionVolume;
    }

    public int getForwardFloat() {
        return forwardFloat;
    }

    public void setForwardFloat(int forwardFloat) {
        this.forwardFloat = forwardFloat;
    }

    public int getBrowseFloat() {
        return browseFloat;
    }

    public void setBrowseFloat(int browseFloat) {
        this.browseFloat = browseFloat;
    }

    public int getZanFloat() {
        return zanFloat;
    }

    public void setZanFloat(int zanFloat) {
        this.zanFloat = zanFloat;
    }

    public int getCollectionFloat() {
        return collectionFloat;
    }

    public void setCollectionFloat(int collectionFloat) {
        this.collectionFloat = collectionFloat;
    }
}
