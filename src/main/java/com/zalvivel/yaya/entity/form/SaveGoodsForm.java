/*
 * Collects a product's id, name, price, spec, pictures, instructions, three category levels and
 * merchantId, each set by its own setter after the no-arg constructor; any field left unset stays
 * null.
 */
package com.zalvivel.yaya.entity.form;

import java.io.Serializable;

public class SaveGoodsForm implements Serializable {
    private String id;
    private String name;
    /**
     * price is kept as text exactly as given; nothing here parses or validates it.
     */
    private String price;
    private String spec;
    private String picture;
    private String instructions;
    /**
     * instructions and instructionsPicture are separate fields, so the text and the picture can
     * each be set or left null on its own.
     */
    private String instructionsPicture;
    /**
     * The three category levels are stored independently, and nothing here relates them to one
     * another.
     */
    private String categoryId;
    private String categoryTwoId;
    private String categoryThreeId;
    private String merchantId;

    public SaveGoodsForm() {
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setInstructions(String instructions) {
        this.instructions = instructions;
    }

    public void setInstructionsPicture(String instructionsPicture) {
        this.instructionsPicture = instructionsPicture;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryTwoId(String categoryTwoId) {
        this.categoryTwoId = categoryTwoId;
    }

    public void setCategoryThreeId(String categoryThreeId) {
        this.categoryThreeId = categoryThreeId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }
}
