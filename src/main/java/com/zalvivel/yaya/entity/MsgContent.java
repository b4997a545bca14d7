/*
 * Holds read-only content and inqId strings, the same pair that Message carries.
 */
package com.zalvivel.yaya.entity;

import java.io.Serializable;

public class MsgContent implements Serializable {
    private String content;
    private String inqId;

    public String getContent() {
        return content;
    }

    public String getInqId() {
        return inqId;
    }
}
