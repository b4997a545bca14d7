/*
 * Carries a booking: patient, doctor and diagnose ids with a timeSlot and a visitTime, all five
 * strings given to the constructor in that order.
 */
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
}
