/*
 * Serializable container that sorts InfoListEntity items into three lists held in videoList,
 * imageList and voiceList. Each list is null until its setter runs. The setters keep the caller's
 * list reference, so later changes to that list show through the getter.
 */
package com.zalvivel.yaya.entity;

import java.io.Serializable;
import java.util.List;

/**
 * @use 医生资讯
 */
public class DoctorInfoListEntity implements Serializable {

    private List<InfoListEntity> videoList;
    private List<InfoListEntity> imageList;
    private List<InfoListEntity> voiceList;

    public List<InfoListEntity> getVideoList() {
        return videoList;
    }

    public void setVideoList(List<InfoListEntity> videoList) {
        this.videoList = videoList;
    }

    public List<InfoListEntity> getImageList() {
        return imageList;
    }

    public void setImageList(List<InfoListEntity> imageList) {
        this.imageList = imageList;
    }

    public List<InfoListEntity> getVoiceList() {
        return voiceList;
    }

    public void setVoiceList(List<InfoListEntity> voiceList) {
        this.voiceList = voiceList;
    }
}
