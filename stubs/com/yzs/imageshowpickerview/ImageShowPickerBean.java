// Stand-in for the yzs ImageShowPickerView library (not served): one image of the picker grid.
package com.yzs.imageshowpickerview;

public abstract class ImageShowPickerBean {

    public String getImageShowPickerUrl() {
        return setImageShowPickerUrl();
    }

    public abstract String setImageShowPickerUrl();

    /** Drawable of the item's delete mark; 0 for the default one. */
    public abstract int setImageShowPickerDelRes();
}
