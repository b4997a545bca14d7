/*
 * Ad list holder: each DataBean pairs an image with a urlPath. DataBean must stay Serializable, or
 * serializing the outer object fails on its list.
 */
package com.zalvivel.yaya.entity;

import java.io.Serializable;
import java.util.List;

public class AdEntity implements Serializable {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String image;
        private String urlPath;

        public String getImage() {
            return image;
        }

        public String getUrlPath() {
            return urlPath;
        }
    }
}
