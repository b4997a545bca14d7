/*
 * Carries a list of records of the nested type inside SymptomComplicationEntity's data bean as one
 * serializable value. The setter stores the list reference as given and the getter returns that
 * same reference, so changes made through either side are shared.
 */
package com.zalvivel.yaya.entity;

import java.io.Serializable;
import java.util.List;

public class SymptomComplicationListEntity implements Serializable {
    private List<SymptomComplicationEntity.DataBean.RecordsBean> data;

    public List<SymptomComplicationEntity.DataBean.RecordsBean> getData() {
        return data;
    }

    public void setData(List<SymptomComplicationEntity.DataBean.RecordsBean> data) {
        this.data = data;
    }
}
