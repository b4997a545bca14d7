/*
 * Holds one comment's author name and photo, its text, and two time strings, all read-only. The
 * strings are kept as given, with no date parsing here, and Order keeps a list of these.
 */
package com.zalvivel.yaya.entity;

import java.io.Serializable;

public class GoodsCommentEntity implements Serializable {
    private String userName;
    private String userPhoto;
    private String evaluateContent;
    private String time;
    private String gmtModified;

    public String getUserName() {
        return userName;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public String getEvaluateContent() {
        return evaluateContent;
    }

    public String getTime() {
        return time;
    }

    public String getGmtModified() {
        return gmtModified;
    }
}
