/*
 * Holds a doctor's name and tag as read-only strings, with no setters of any kind.
 */
package com.zalvivel.yaya.entity;

import java.io.Serializable;

public class DefaultDoctorEntity implements Serializable {
    private String name;
    private String tag;

    public String getName() {
        return name;
    }

    public String getTag() {
        return tag;
    }
}
