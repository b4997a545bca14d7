/*
 * One message with id, type, an inqId link, status, content and creation time, all read-only
 * strings. MessageEntity pages these, and MsgContent carries the same content and inqId pair.
 */
package com.zalvivel.yaya.entity;

import java.io.Serializable;

public class Message implements Serializable {
    private String id;
    private String type;
    private String inqId;
    private String status;
    private String content;
    private String gmtCreate;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getInqId() {
        return inqId;
    }

    public String getStatus() {
        return status;
    }

    public String getContent() {
        return content;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }
}
