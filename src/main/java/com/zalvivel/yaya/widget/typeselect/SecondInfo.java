/*
 * Holds one second-level category with its id, name and third-level children; TypePickerView shows
 * it on the second wheel under its FirstInfo and lists thirdList on the third. Serializable like
 * FirstInfo.
 */
package com.zalvivel.yaya.widget.typeselect;

import java.io.Serializable;
import java.util.ArrayList;

public class SecondInfo implements Serializable {

    private String categoryTwoId;

    private String categoryTwoName;

    /**
     * null is read by the picker as no third level, giving an empty third wheel.
     */
    private ArrayList<ThirdInfo> thirdList;
    private boolean isSelect;

    public String getCategoryTwoId() {
        return categoryTwoId;
    }

    public void setCategoryTwoId(String categoryTwoId) {
        this.categoryTwoId = categoryTwoId;
    }

    public String getCategoryTwoName() {
        return categoryTwoName;
    }

    public void setCategoryTwoName(String categoryTwoName) {
        this.categoryTwoName = categoryTwoName;
    }

    public ArrayList<ThirdInfo> getThirdList() {
        return thirdList;
    }

    public void setThirdList(ArrayList<ThirdInfo> thirdList) {
        this.thirdList = thirdList;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
