/*
 * Describes one account with id, type, sname, sPhoto, sid, and position, hospital and office
 * names. Setters exist only for id, type, sname and sPhoto, so those four can be changed in place,
 * while the others are read only after filling.
 */
package com.zalvivel.yaya.entity;

import java.io.Serializable;

public class UsrAccEntity implements Serializable {
    private String id;
    private String type;
    private String sname;
    private String sPhoto;
    /**
     * sid is a separate String from id, and the two are stored and read independently.
     */
    private String sid;
    private String positionName;
    private String hosName;
    private String offName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSname() {
        return sname;
    }

    public void setSname(String sname) {
        this.sname = sname;
    }

    public String getSPhoto() {
        return sPhoto;
    }

    public void setSPhoto(String sPhoto) {
        this.sPhoto = sPhoto;
    }

    public String getSid() {
        return sid;
    }

    public String getPositionName() {
        return positionName;
    }

    public String getHosName() {
        return hosName;
    }

    public String getOffName() {
        return offName;
    }
}
