/*
 * Holds one page of key records in data, each with a keyId, a keyName and a list of related
 * symptoms. data builds on the generic PageEntity.PageBean typed with RecordsBean. The related
 * symptom entries are the only objects with setters, so their id and name can be changed in place.
 */
package com.zalvivel.yaya.entity;

import java.io.Serializable;
import java.util.List;

public class SymptomComplicationEntity implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean extends PageEntity.PageBean<SymptomComplicationEntity.DataBean.RecordsBean> {

        public static class RecordsBean implements Serializable {
            private String keyId;
            private String keyName;
            private List<RelatSymptomListBean> relatSymptomList;

            public String getKeyId() {
                return keyId;
            }

            public String getKeyName() {
                return keyName;
            }

            public List<RelatSymptomListBean> getRelatSymptomList() {
                return relatSymptomList;
            }

            /**
             * This type has the same two fields as SymptomListEntity.DataBean.RelatSymptomListBean
             * but is a separate type that adds setters, so a list of one cannot be assigned to a
             * list of the other.
             */
            public static class RelatSymptomListBean implements Serializable {
                private String symptomId;
                private String symptomName;

                public String getSymptomId() {
                    return symptomId;
                }

                public void setSymptomId(String symptomId) {
                    this.symptomId = symptomId;
                }

                public String getSymptomName() {
                    return symptomName;
                }

                public void setSymptomName(String symptomName) {
                    this.symptomName = symptomName;
                }
            }
        }
    }
}
