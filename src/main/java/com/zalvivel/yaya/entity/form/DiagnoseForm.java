package com.zalvivel.yaya.entity.form;

import java.io.Serializable;

/**
 * One visiting day: times like "08:00-12:00" and patient counts; a half day left out is null.
 */
public class DiagnoseForm implements Serializable {
    private String fullDate;
    private String morningTime;
    private String morningNum;
    private String afternoonTime;
    private String afternoonNum;

    public DiagnoseForm(String fullDate, String morningTime, String morningNum, String afternoonTime, String afternoonNum) {
        this.fullDate = fullDate;
        this.morningTime = morningTime;
        this.morningNum = morningNum;
        this.afternoonTime = afternoonTime;
        this.afternoonNum = afternoonNum;
    }
}
