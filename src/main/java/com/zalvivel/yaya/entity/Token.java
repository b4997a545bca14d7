/*
 * Carries a token string together with account data: id, type, name, photo and doctorId. All are
 * Strings with getters only and are null until filled.
 */
package com.zalvivel.yaya.entity;

import java.io.Serializable;

public class Token implements Serializable {
    private String token;
    private String id;
    private String type;
    private String name;
    private String photo;
    private String doctorId;

    public String getToken() {
        return token;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getPhoto() {
        return photo;
    }

    public String getDoctorId() {
        return doctorId;
    }
}
