/*
 * Gives the details of one registration: doctor name, patient name, visit time, time slot, fee and
 * status. All are Strings with getters only, so the fee is text and needs parsing before any
 * arithmetic.
 */
package com.zalvivel.yaya.entity;

import java.io.Serializable;

public class RegistrationDetailsEntity implements Serializable {
    private String doctorName;
    private String name;
    private String visitTime;
    private String timeSlot;
    private String registrationFee;
    private String status;

    public String getDoctorName() {
        return doctorName;
    }

    public String getName() {
        return name;
    }

    public String getVisitTime() {
        return visitTime;
    }

    public String getTimeSlot() {
        return timeSlot;
    }

    public String getRegistrationFee() {
        return registrationFee;
    }

    public String getStatus() {
        return status;
    }
}
