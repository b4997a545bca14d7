/*
 * Mutable Serializable bean of twenty-five String fields describing one information item, used as
 * the element type of the video, image and voice lists in DoctorInfoListEntity. Its fields and
 * types match CmsInfoEntity exactly, so both can be filled from the same data, but they are not
 * interchangeable as Java types. Each getter returns its field, and each setter overwrites it with
 * no checks, conversion or defaults.
 */
package com.zalvivel.yaya.entity;

import java.io.Serializable;

/**
 * @use 资讯相关
 */
public class InfoListEntity implements Serializable {

    /**
     * No initialisers, so every field is null until its setter runs or the object is deserialized.
     */
    private String id;   //咨询id
    private String title; //咨询标题
    private String content; //资讯内容
    private String image; //资讯图片
    private String video;      //资讯视频
    private String voiceFrequency;
    private String cover;      //资讯海报
    /**
     * Flag fields such as isOpen and isDel are Strings, not booleans, and nothing here limits them
     * to particular values.
     */
    private String isOpen; // 是否公开
    private String fromUserid;
    private String keyword;       //关键字
    /**
     * Raw String. This class has no getItemType, unlike NewsEntity, so nothing here parses it into
     * an int.
     */
    private String informationType;
    /**
     * inforTime, gmtCreate, gmtModified and time are plain text, and any date handling happens
     * outside this class.
     */
    private String inforTime;
    private String isDel;
    private String gmtCreate;
    private String gmtModified;
    /**
     * type and isType are separate fields, and setting one never touches the other or
     * informationType.
     */
    private String type;
    /**
     * recordList and commentList each hold one String, not a collection, despite their names.
     */
    private String recordList;
    private String commentList;
    /**
     * Plain Strings here, whereas NewsEntity types its inforDoctor and usAccountEntity fields as
     * objects.
     */
    private String inforDoctor;
    private String usAccountEntity;
    private String time; //时间
    /**
     * Viewer-related flags, each null until set. The class enforces no relation between them.
     */
    private String isZan;
    private String isCollection;
    private String isAtten;   //是否关注
    private String isType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getVoiceFrequency() {
        return voiceFrequency;
    }

    public void setVoiceFrequency(String voiceFrequency) {
        this.voiceFrequency = voiceFrequency;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(String isOpen) {
        this.isOpen = isOpen;
    }

    public String getFromUserid() {
        return fromUserid;
    }

    public void setFromUserid(String fromUserid) {
        this.fromUserid = fromUserid;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getInformationType() {
        return informationType;
    }

    public void setInformationType(String informationType) {
        this.informationType = informationType;
    }

    public String getInforTime() {
        return inforTime;
    }

    public void setInforTime(String inforTime) {
        this.inforTime = inforTime;
    }

    public String getIsDel() {
        return isDel;
    }

    public void setIsDel(String isDel) {
        this.isDel = isDel;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public String getGmtModified() {
        return gmtModified;
    }

    public void setGmtModified(String gmtModified) {
        this.gmtModified = gmtModified;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRecordList() {
        return recordList;
    }

    public void setRecordList(String recordList) {
        this.recordList = recordList;
    }

    public String getCommentList() {
        return commentList;
    }

    public void setCommentList(String commentList) {
        this.commentList = commentList;
    }

    public String getInforDoctor() {
        return inforDoctor;
    }

    public void setInforDoctor(String inforDoctor) {
        this.inforDoctor = inforDoctor;
    }

    public String getUsAccountEntity() {
        return usAccountEntity;
    }

    public void setUsAccountEntity(String usAccountEntity) {
        this.usAccountEntity = usAccountEntity;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getIsZan() {
        return isZan;
    }

    public void setIsZan(String isZan) {
        this.isZan = isZan;
    }

    public String getIsCollection() {
        return isCollection;
    }

    public void setIsCollection(String isCollection) {
        this.isCollection = isCollection;
    }

    public String getIsAtten() {
        return isAtten;
    }

    public void setIsAtten(String isAtten) {
        this.isAtten = isAtten;
    }

    public String getIsType() {
        return isType;
    }

    /**
     * Stores the given value, null included, replacing the previous one. No other field changes.
     */
    public void setIsType(String isType) {
        this.isType = isType;
    }
}
