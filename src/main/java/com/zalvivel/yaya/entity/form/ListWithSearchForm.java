package com.zalvivel.yaya.entity.form;

import java.io.Serializable;

public class ListWithSearchForm implements Serializable {
    private int current;
    private int size;
    private String searchKey;
    private String categoryId;
    private String categoryTwoId;
    private String categoryThreeId;
    private String price;
    private String sale;

    public ListWithSearchForm(int current, int size, String searchKey, String categoryId, String categoryTwoId, String categoryThreeId, String price, String sale) {
        this.current = current;
        this.size = size;
        this.searchKey = searchKey;
        this.categoryId = categoryId;
        this.categoryTwoId = categoryTwoId;
        this.categoryThreeId = categoryThreeId;
        this.price = price;
        this.sale = sale;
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

    public String getSearchKey() {
        return searchKey;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSale() {
        return sale;
    }

    public void setSale(String sale) {
        this.sale = sale;
    }
}
