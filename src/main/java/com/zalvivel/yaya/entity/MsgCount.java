/*
 * Serializable holder of a single int unread count, which defaults to 0 and cannot be null.
 */
package com.zalvivel.yaya.entity;

import java.io.Serializable;

public class MsgCount implements Serializable {
    private int unreadcount;

    public int getUnreadcount() {
        return unreadcount;
    }

    public void setUnreadcount(int unreadcount) {
        this.unreadcount = unreadcount;
    }
}
