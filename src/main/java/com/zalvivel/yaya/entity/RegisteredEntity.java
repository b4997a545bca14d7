/*
 * Carries a single registration id, which is read back through the only getter and is null until
 * filled.
 */
package com.zalvivel.yaya.entity;

import java.io.Serializable;

public class RegisteredEntity implements Serializable {
    private String registrationId;

    public String getRegistrationId() {
        return registrationId;
    }
}
