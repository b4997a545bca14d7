/*
 * Wraps one image URL so the image picker view can show it.
 */
package com.zalvivel.yaya.news;

import com.yzs.imageshowpickerview.ImageShowPickerBean;

public class Images extends ImageShowPickerBean {
    private String url;

    public Images(String url) {
        this.url = url;
    }

    @Override
    public String setImageShowPickerUrl() {
        return url;
    }

    @Override
    public int setImageShowPickerDelRes() {
        // Returns 0 for the delete icon resource instead of naming a drawable.
        return 0;
    }
}
