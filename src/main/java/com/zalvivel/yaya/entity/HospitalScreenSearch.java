/*
 * Groups a list of HospitalScrrenData options under a type string. Both fields have setters, so a
 * group can be built in code as well as filled from outside.
 */
package com.zalvivel.yaya.entity;

import java.io.Serializable;
import java.util.List;

public class HospitalScreenSearch implements Serializable {
    private String type;
    private List<HospitalScrrenData> scrrenData;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<HospitalScrrenData> getScrrenData() {
        return scrrenData;
    }

    public void setScrrenData(List<HospitalScrrenData> scrrenData) {
        this.scrrenData = scrrenData;
    }
}
