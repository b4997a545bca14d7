/*
 * Holds a list of mixed home-feed items, each tagged by a type string and carrying up to three
 * payloads: a list of doctors, one product and one knowledge item. Nothing here ties the type to
 * the payload, so readers must pick the payload from the type and expect the others to be null.
 * Only the doctor entries are mutable, through setters for count and the int flag, so a caller can
 * update a shown entry in place.
 */
package com.zalvivel.yaya.entity;

import java.io.Serializable;
import java.util.List;

public class HomeCmsOperateEntity implements Serializable {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * Free-form string; this class neither defines nor checks its values.
         */
        private String type;
        private List<DoctorDataBean> doctorData;
        private ProductDataBean productData;
        private KnowDataBean knowData;

        public String getType() {
            return type;
        }

        public List<DoctorDataBean> getDoctorData() {
            return doctorData;
        }

        public ProductDataBean getProductData() {
            return productData;
        }

        public KnowDataBean getKnowData() {
            return knowData;
        }

        public static class DoctorDataBean implements Serializable {
            private String id;
            private String accountId;
            private String image;
            private String name;
            private String officeName;
            /**
             * Count is a string and can be replaced through setCount, so any increment must parse
             * it first: for example, "12" becomes 12, adding 1 gives 13, and "13" is stored back.
             */
            private String count;
            /**
             * Primitive int that defaults to 0 when unset and can be changed through its setter.
             */
            private int isAtten;

            public String getId() {
                return id;
            }

            public String getAccountId() {
                return accountId;
            }

            public String getImage() {
                return image;
            }

            public String getName() {
                return name;
            }

            public String getOfficeName() {
                return officeName;
            }

            public String getCount() {
                return count;
            }

            public void setCount(String count) {
                this.count = count;
            }

            public int getIsAtten() {
                return isAtten;
            }

            public void setIsAtten(int isAtten) {
                this.isAtten = isAtten;
            }
        }

        public static class ProductDataBean implements Serializable {
            private String id;
            private String image;

            public String getId() {
                return id;
            }

            public String getImage() {
                return image;
            }
        }

        public static class KnowDataBean implements Serializable {
            private String id;
            private String informationType;
            // The feed card reads these through its NewsEntity copy (HomeNewsAdapter type 5).
            private String title;
            private String cover;
            /**
             * A string flag, unlike the int isAtten in DoctorDataBean, so compare it as text.
             */
            private String isZan;
            /**
             * The only RecordList reference in this file; it is null unless filled.
             */
            private RecordList recordList;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getCover() {
                return cover;
            }

            public String getIsZan() {
                return isZan;
            }

            public RecordList getRecordList() {
                return recordList;
            }

            public String getInformationType() {
                return informationType;
            }
        }
    }
}
