package com.zalvivel.yaya.entity.form;

import java.io.Serializable;

/**
 * A doctor's reply to an inquiry; examinationIds joins the ordered examinations' ids with ",".
 */
public class ResponseForm implements Serializable {
    private String inquiryId;
    private String response;
    private String advice;
    private String examinationIds;

    public ResponseForm(String inquiryId, String response, String advice, String examinationIds) {
        this.inquiryId = inquiryId;
        this.response = response;
        this.advice = advice;
        this.examinationIds = examinationIds;
    }
}
