package com.zalvivel.yaya.entity.form;

import java.io.Serializable;
import java.util.List;

public class NewsForm implements Serializable {
    private String content;
    private String cover;
    private String image;
    private String inforTime;
    private String title;
    private String type;
    private String userId;
    private String video;
    private String voiceFrequency;
    private List<String> aiTeUserId;

    public NewsForm(String content, String cover, String image, String inforTime, String title, String type, String userId, String video, String voiceFrequency) {
        this.content = content;
        this.cover = cover;
        this.image = image;
        this.inforTime = inforTime;
        this.title = title;
        this.type = type;
        this.userId = userId;
        this.video = video;
        this.voiceFrequency = voiceFrequency;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getInforTime() {
        return inforTime;
    }

    public void setInforTime(String inforTime) {
        this.inforTime = inforTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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

    public List<String> getAiTeUserId() {
        return aiTeUserId;
    }

    public void setAiTeUserId(List<String> aiTeUserId) {
        this.aiTeUserId = aiTeUserId;
    }
}
