/*
 * Wraps one page of doctor records by reusing the generic page fields of PageEntity.PageBean and
 * fixing its element type to the nested RecordsBean. The outer class has no fields of its own.
 * Each record carries display strings plus a list of named services, and nothing here sets any
 * field.
 */
package com.zalvivel.yaya.entity;

import java.io.Serializable;
import java.util.List;

public class DepartDoctorEntity implements Serializable {

    /**
     * Extending PageEntity.PageBean with RecordsBean as the type argument makes getRecords()
     * return List<RecordsBean> with no casts.
     */
    public static class PageBean extends PageEntity.PageBean<DepartDoctorEntity.PageBean.RecordsBean> {

        public static class RecordsBean implements Serializable {
            private String photo;
            private String name;
            private String positionName;
            private String hosName;
            private String offName;
            /**
             * Stays null unless assigned from outside, so callers must check it before iterating.
             */
            private List<SerListBean> serList;
            private String video;
            private String cover;

            public String getPhoto() {
                return photo;
            }

            public String getName() {
                return name;
            }

            public String getPositionName() {
                return positionName;
            }

            public String getHosName() {
                return hosName;
            }

            public String getOffName() {
                return offName;
            }

            public List<SerListBean> getSerList() {
                return serList;
            }

            public String getVideo() {
                return video;
            }

            public String getCover() {
                return cover;
            }

            public static class SerListBean implements Serializable {
                private String name;

                public String getName() {
                    return name;
                }
            }
        }
    }
}
