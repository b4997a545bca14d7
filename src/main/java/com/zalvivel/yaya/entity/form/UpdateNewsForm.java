/*
 * Carries edits to an existing item identified by id: content, cover, image, video and voice
 * references, time, title and type through the constructor, and the aiTeUserId list through its
 * setter.
 */
package com.zalvivel.yaya.entity.form;

import java.io.Serializable;
import java.util.List;

public class UpdateNewsForm implements Serializable {
    private String id;
    private String content;
    private String cover;
    private String image;
    private String inforTime;
    private String title;
    private String type;
    private String video;
    private String voiceFrequency;
    /**
     * Stays null unless setAiTeUserId is called; the setter stores the list reference, not a copy.
     */
    private List<String> aiTeUserId;

    /**
     * id comes first here, and the other eight arguments follow the field order.
     */
    public UpdateNewsForm(String id, String content, String cover, String image, String inforTime, String title, String type, String video, String voiceFrequency) {
        this.id = id;
        this.content = content;
        this.cover = cover;
        this.image = image;
        this.inforTime = inforTime;
        this.title = title;
        this.type = type;
        this.video = video;
        this.voiceFrequency = voiceFrequency;
    }

    public void setAiTeUserId(List<String> aiTeUserId) {
        this.aiTeUserId = aiTeUserId;
    }
}
