/*
 * One message record with a sender id and name, an inforType with its inforId, content, a showTime
 * and a status. inforType is a primitive int, so it reads 0 when unset, while status is an Integer
 * that can be null. status is the only field with a setter.
 */
package com.zalvivel.yaya.entity;

import java.io.Serializable;

public class CmsMessageEntity implements Serializable {
    private String id;
    private String userId;
    private String userName;
    private int inforType;
    private String inforId;
    private String content;
    private String showTime;
    private Integer status;

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public int getInforType() {
        return inforType;
    }

    public String getInforId() {
        return inforId;
    }

    public String getContent() {
        return content;
    }

    public String getShowTime() {
        return showTime;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
