/*
 * Holds current, msgType, size and userId, all set once in the constructor. The three ints are
 * stored as given, with no range check, and there are no getters.
 */
package com.zalvivel.yaya.entity.form;

import java.io.Serializable;

public class GetMsgCountForm implements Serializable {
    private int current;
    private int msgType;
    private int size;
    private String userId;

    public GetMsgCountForm(int current, int msgType, int size, String userId) {
        this.current = current;
        this.msgType = msgType;
        this.size = size;
        this.userId = userId;
    }
}
