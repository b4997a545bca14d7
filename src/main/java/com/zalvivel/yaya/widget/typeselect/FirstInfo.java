/*
 * Holds one top-level category with its id, name and second-level children; TypePickerView lists
 * the names on its first wheel and fills the second from secondList, treating null as no children.
 * Being Serializable, it can travel in an Intent or Bundle.
 */
package com.zalvivel.yaya.widget.typeselect;

import java.io.Serializable;
import java.util.ArrayList;

public class FirstInfo implements Serializable {

    private String categoryId;

    private String categoryName;

    private ArrayList<SecondInfo> secondList;
    private boolean isSelect;

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public ArrayList<SecondInfo> getSecondList() {
        return secondList;
    }

    public void setSecondList(ArrayList<SecondInfo> secondList) {
        this.secondList = secondList;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
