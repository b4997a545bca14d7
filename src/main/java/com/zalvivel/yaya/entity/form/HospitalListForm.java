/*
 * Collects paging, name and filter values for a hospital list query, each set by its own setter
 * after the no-arg constructor; any string left unset stays null.
 */
package com.zalvivel.yaya.entity.form;

import java.io.Serializable;

public class HospitalListForm implements Serializable {
    /**
     * current and size are ints, so a form whose paging setters are never called carries 0 for
     * both.
     */
    private int current;
    private int size;
    private String name;
    private String offId;
    /**
     * lat, lng and distance are kept as text exactly as given; nothing here parses them or checks
     * their range.
     */
    private String lat;
    private String lng;
    private String serviceTypeId;
    private String hosLevelId;
    private String hosTypeId;
    private String distance;

    public HospitalListForm() {
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOffId(String offId) {
        this.offId = offId;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setServiceTypeId(String serviceTypeId) {
        this.serviceTypeId = serviceTypeId;
    }

    public void setHosLevelId(String hosLevelId) {
        this.hosLevelId = hosLevelId;
    }

    public void setHosTypeId(String hosTypeId) {
        this.hosTypeId = hosTypeId;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }
}
