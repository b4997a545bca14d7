package com.zalvivel.yaya.entity;

import java.io.Serializable;

public class Token implements Serializable {
    private String token;

    public String getToken() {
        return token;
    }
}
