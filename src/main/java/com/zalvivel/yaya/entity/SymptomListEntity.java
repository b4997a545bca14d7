/*
 * Holds a list of entries in data, each with a name, an ioc string and a list of related symptoms
 * given as id and name pairs. All values are read through getters only.
 */
package com.zalvivel.yaya.entity;

import java.io.Serializable;
import java.util.List;

public class SymptomListEntity implements Serializable {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String name;
        private String ioc;
        /**
         * The list is null, not empty, until filled, so a loop over it needs a null check first.
         */
        private List<RelatSymptomListBean> relatSymptomList;

        public String getName() {
            return name;
        }

        public String getIoc() {
            return ioc;
        }

        public List<RelatSymptomListBean> getRelatSymptomList() {
            return relatSymptomList;
        }

        public static class RelatSymptomListBean implements Serializable {
            private String symptomId;
            private String symptomName;

            public String getSymptomId() {
                return symptomId;
            }

            public String getSymptomName() {
                return symptomName;
            }
        }
    }
}
