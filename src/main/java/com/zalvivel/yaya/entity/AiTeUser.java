/*
 * Serializable holder of one aiTeUserId string, readable only through its getter.
 */
package com.zalvivel.yaya.entity;

import java.io.Serializable;

public class AiTeUser implements Serializable {
    private String aiTeUserId;

    public String getAiTeUserId() {
        return aiTeUserId;
    }
}
