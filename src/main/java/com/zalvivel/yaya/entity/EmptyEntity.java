/*
 * Holds a single read-only message string and nothing else.
 */
package com.zalvivel.yaya.entity;

import java.io.Serializable;

public class EmptyEntity implements Serializable {
    private String msg;

    public String getMsg() {
        return msg;
    }
}
