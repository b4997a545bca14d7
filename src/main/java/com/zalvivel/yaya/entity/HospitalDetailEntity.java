/*
 * Serializable wrapper holding one HospitalEntity under basHospital, null until setBasHospital
 * stores a reference.
 */
package com.zalvivel.yaya.entity;

import java.io.Serializable;

public class HospitalDetailEntity implements Serializable{

    private HospitalEntity basHospital;

    public HospitalEntity getBasHospital() {
        return basHospital;
    }

    public void setBasHospital(HospitalEntity basHospital) {
        this.basHospital = basHospital;
    }


}
