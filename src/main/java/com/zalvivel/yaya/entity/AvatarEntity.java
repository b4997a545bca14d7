/*
 * Holds a single photo string, exposed only through getPhoto.
 */
package com.zalvivel.yaya.entity;

import java.io.Serializable;

public class AvatarEntity implements Serializable {
    private String photo;

    public String getPhoto() {
        return photo;
    }
}
