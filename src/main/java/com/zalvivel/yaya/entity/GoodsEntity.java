/*
 * Describes one product: merchant, name, price, spec, pictures, a three-level category path by id
 * and name, a review status, and sales counts. Every value is a string, numeric ones included, so
 * callers must parse before doing arithmetic. Only id, name, price, spec, buyCount and picture
 * have setters, so just these can be set on an object built in code.
 */
package com.zalvivel.yaya.entity;

import java.io.Serializable;

public class GoodsEntity implements Serializable {
    private String id;
    private String merchantId;
    private String merchantName;
    private String name;
    /**
     * Kept as text, not a number; parsing "12.50" into BigDecimal keeps both decimals exact, while
     * double would not.
     */
    private String price;
    private String spec;
    /**
     * Has a setter, unlike sales and evaluateCount, so it can change independently of them.
     */
    private String buyCount;
    private String picture;
    private String instructions;
    private String instructionsPicture;
    /**
     * First of three category levels. Each level keeps its id and name as separate strings, and
     * nothing checks that they match.
     */
    private String categoryId;
    private String categoryName;
    private String categoryTwoId;
    private String categoryTwoName;
    private String categoryThreeId;
    private String categoryThreeName;
    /**
     * Read-only string; its values are not interpreted in this class.
     */
    private String examineStatus;
    private String remark;
    private String firstCommodity;
    private String time;
    private String sales;
    private String evaluateCount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getMerchantName() {
        return merchantName;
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

    public String getBuyCount() {
        return buyCount;
    }

    public void setBuyCount(String buyCount) {
        this.buyCount = buyCount;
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

    public String getInstructionsPicture() {
        return instructionsPicture;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCategoryTwoId() {
        return categoryTwoId;
    }

    public String getCategoryTwoName() {
        return categoryTwoName;
    }

    public String getCategoryThreeId() {
        return categoryThreeId;
    }

    public String getCategoryThreeName() {
        return categoryThreeName;
    }

    public String getExamineStatus() {
        return examineStatus;
    }

    public String getRemark() {
        return remark;
    }

    public String getFirstCommodity() {
        return firstCommodity;
    }

    public String getTime() {
        return time;
    }

    public String getSales() {
        return sales;
    }

    public String getEvaluateCount() {
        return evaluateCount;
    }
}
