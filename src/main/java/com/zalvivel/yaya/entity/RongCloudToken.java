package com.zalvivel.yaya.entity;

import java.io.Serializable;

public class RongCloudToken implements Serializable {
    /** The chat token the chat SDK connects with. */
    private String token;

    public String getToken() {
        return token;
    }
}
