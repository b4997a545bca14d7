package com.zalvivel.yaya.shop;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One certificate image of a shop application. Type 0 is the add button, type 1 an image.
 */
public class Certifications implements MultiItemEntity {
    private int type;
    private String imgUrl;

    public Certifications() {
    }

    public Certifications(int type, String imgUrl) {
        this.type = type;
        this.imgUrl = imgUrl;
    }

    @Override
    public int getItemType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
