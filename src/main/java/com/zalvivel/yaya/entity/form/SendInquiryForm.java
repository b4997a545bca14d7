/*
 * Pairs a doctor id with an inquiry id. Both start null and, being marked required, must each be
 * set through its setter.
 */
package com.zalvivel.yaya.entity.form;

import java.io.Serializable;

public class SendInquiryForm implements Serializable {
    private String doctorId;//	是	String	医生id
    private String inquiryId;//	是	String	问诊信息id

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public String getInquiryId() {
        return inquiryId;
    }

    public void setInquiryId(String inquiryId) {
        this.inquiryId = inquiryId;
    }
}
