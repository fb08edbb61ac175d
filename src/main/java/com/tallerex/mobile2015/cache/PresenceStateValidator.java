/*
 * Rejects presence states that cannot be set: null and UNKNOWN fail with InvalidArgumentException,
 * and every other value passes.
 */
package com.tallerex.mobile2015.cache;

import com.tallerex.mobile2015.contacts.model.PresenceState;
import com.tallerex.mobile2015.exceptions.InvalidArgumentException;

public class PresenceStateValidator {
    public void checkPresenceState(PresenceState presenceState) throws InvalidArgumentException {
        if (presenceState == null || presenceState == PresenceState.UNKNOWN) {
            // When the state is null, string concatenation puts "null" into the message.
            throw new InvalidArgumentException("Unable to change presence state to " + presenceState + ".");
        }
    }
}
