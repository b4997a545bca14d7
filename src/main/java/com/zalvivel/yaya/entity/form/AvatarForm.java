/*
 * Holds one photo value, which is set once in the constructor.
 */
package com.zalvivel.yaya.entity.form;

import java.io.Serializable;

public class AvatarForm implements Serializable {
    private String photo;

    public AvatarForm(String photo) {
        this.photo = photo;
    }
}
