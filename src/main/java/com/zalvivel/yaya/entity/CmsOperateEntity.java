/*
 * List of entries, each with an id, an informationType, a position and an image, all kept as
 * Strings. Despite its name, page holds a List rather than a paging object, and it stays null
 * until assigned.
 */
package com.zalvivel.yaya.entity;

import java.io.Serializable;
import java.util.List;

public class CmsOperateEntity implements Serializable {
    private List<PageBean> page;

    public List<PageBean> getPage() {
        return page;
    }

    public static class PageBean implements Serializable {
        private String id;
        private String informationType;
        private String position;
        private String image;

        public String getId() {
            return id;
        }

        public String getInformationType() {
            return informationType;
        }

        public String getPosition() {
            return position;
        }

        public String getImage() {
            return image;
        }
    }
}
