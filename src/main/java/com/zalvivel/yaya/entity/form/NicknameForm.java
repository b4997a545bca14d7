package com.zalvivel.yaya.entity.form;

import java.io.Serializable;

public class NicknameForm implements Serializable {
    private String nickname;

    public NicknameForm(String nickname) {
        this.nickname = nickname;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
