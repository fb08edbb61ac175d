/*
 * Decides which RegistrationStatus to report: the given status wins only for password problems and
 * UNDEFINED, and every other value yields the fallback.
 */
package com.tallerex.mobile2015.presentation.mapping.converters;

import com.tallerex.mobile2015.model2.RegistrationStatus;

public class PasswordStateResolver {

    public RegistrationStatus resolve(RegistrationStatus registrationStatus, RegistrationStatus fallbackStatus) {
        // Example: EXPIRED_PASSWORD is returned as is, while any status not listed returns
        // fallbackStatus; a null status throws NullPointerException at the switch.
        switch (registrationStatus) {
            case BAD_PASSWORD:
            case EXPIRED_PASSWORD:
            case UNDEFINED:
                return registrationStatus;
            default:
                return fallbackStatus;
        }
    }
}
