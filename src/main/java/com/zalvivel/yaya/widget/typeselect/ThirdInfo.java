/*
 * Serializable bean for one third-level category entry: a name, a sort value, ids and a selection
 * flag, read and written through plain getters and setters.
 */
package com.zalvivel.yaya.widget.typeselect;

import java.io.Serializable;

public class ThirdInfo implements Serializable {

    private String categoryThreeName;

    private int categoryThreeSort;

    /**
     * Held as a String, while id below is an int; nothing here ties the two together.
     */
    private String categoryTwoId;

    private int id;

    private String categoryThreeId;
    /**
     * Mutable selection flag; TypeParseHelper puts these same objects into its lists and maps, so
     * a change made here is seen through all of them.
     */
    private boolean isSelect;

    public String getCategoryTwoId() {
        return categoryTwoId;
    }

    public void setCategoryTwoId(String categoryTwoId) {
        this.categoryTwoId = categoryTwoId;
    }

    public String getCategoryThreeName() {
        return categoryThreeName;
    }

    public void setCategoryThreeName(String categoryThreeName) {
        this.categoryThreeName = categoryThreeName;
    }

    public int getCategoryThreeSort() {
        return categoryThreeSort;
    }

    public void setCategoryThreeSort(int categoryThreeSort) {
        this.categoryThreeSort = categoryThreeSort;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCategoryThreeId() {
        return categoryThreeId;
    }

    public void setCategoryThreeId(String categoryThreeId) {
        this.categoryThreeId = categoryThreeId;
    }

    /**
     * Yields only the name, or null if it was never set.
     */
    @Override
    public String toString() {
        return categoryThreeName;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
