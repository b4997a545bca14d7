package com.zalvivel.yaya.entity.form;

import java.io.Serializable;

public class SaveGoodsForm implements Serializable {
    private String id;
    private String name;
    private String price;
    private String spec;
    private String picture;
    private String instructions;
    private String instructionsPicture;
    private String categoryId;
    private String categoryTwoId;
    private String categoryThreeId;
    private String merchantId;

    public SaveGoodsForm() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getInstructions() {
        return instructions;
    }

    public void setInstructions(String instructions) {
        this.instructions = instructions;
    }

    public String getInstructionsPicture() {
        return instructionsPicture;
    }

    public void setInstructionsPicture(String instructionsPicture) {
        this.instructionsPicture = instructionsPicture;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryTwoId() {
        return categoryTwoId;
    }

    public void setCategoryTwoId(String categoryTwoId) {
        this.categoryTwoId = categoryTwoId;
    }

    public String getCategoryThreeId() {
        return categoryThreeId;
    }

    public void setCategoryThreeId(String categoryThreeId) {
        this.categoryThreeId = categoryThreeId;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }
}
