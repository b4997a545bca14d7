package com.zalvivel.yaya.entity.form;

import java.io.Serializable;

public class AvatarForm implements Serializable {
    private String photo;

    public AvatarForm(String photo) {
        this.photo = photo;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}
