/*
 * Paging request for comments on one item. current and size are primitive ints, so an unset value
 * reads as 0 rather than null.
 */
package com.zalvivel.yaya.entity.form;

import java.io.Serializable;

public class CommentListForm implements Serializable {
    private int current;
    private String inforId;
    private int size;

    public CommentListForm() {
    }

    /**
     * The id sits between the two ints, so (1, id, 20) means page 1 with 20 rows.
     */
    public CommentListForm(int current, String inforId, int size) {
        this.current = current;
        this.inforId = inforId;
        this.size = size;
    }

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public String getInforId() {
        return inforId;
    }

    public void setInforId(String inforId) {
        this.inforId = inforId;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
