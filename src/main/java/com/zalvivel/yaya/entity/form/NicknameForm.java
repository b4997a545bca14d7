/*
 * Wraps a single nickname string fixed at construction.
 */
package com.zalvivel.yaya.entity.form;

import java.io.Serializable;

public class NicknameForm implements Serializable {
    private String nickname;

    public NicknameForm(String nickname) {
        this.nickname = nickname;
    }
}
