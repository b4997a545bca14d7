package com.zalvivel.yaya.entity.form;

import java.io.Serializable;

public class GetMsgCountForm implements Serializable {
    private int current;
    private int msgType;
    private int size;
    private String userId;

    public GetMsgCountForm(int current, int msgType, int size, String userId) {
        this.current = current;
        this.msgType = msgType;
        this.size = size;
        this.userId = userId;
    }

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
