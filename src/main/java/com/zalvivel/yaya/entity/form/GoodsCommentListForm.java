package com.zalvivel.yaya.entity.form;

import java.io.Serializable;

public class GoodsCommentListForm implements Serializable {
    private int current;
    private int size;
    private String productId;

    public GoodsCommentListForm(int current, int size, String productId) {
        this.current = current;
        this.size = size;
        this.productId = productId;
    }

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
