package com.zalvivel.yaya.entity.form;

import java.io.Serializable;

public class RegisteredForm implements Serializable {
    private String patientId;
    private String doctorId;
    private String diagnoseId;
    private String timeSlot;
    private String visitTime;

    public RegisteredForm(String patientId, String doctorId, String diagnoseId, String timeSlot, String visitTime) {
        this.patientId = patientId;
        this.doctorId = doctorId;
        this.diagnoseId = diagnoseId;
        this.timeSlot = timeSlot;
        this.visitTime = visitTime;
    }

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public String getDiagnoseId() {
        return diagnoseId;
    }

    public void setDiagnoseId(String diagnoseId) {
        this.diagnoseId = diagnoseId;
    }

    public String getTimeSlot() {
        return timeSlot;
    }

    public void setTimeSlot(String timeSlot) {
        this.timeSlot = timeSlot;
    }

    public String getVisitTime() {
        return visitTime;
    }

    public void setVisitTime(String visitTime) {
        this.visitTime = visitTime;
    }
}
