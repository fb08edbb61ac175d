/*
 * Jackson TypeReference that captures the generic type List<PhoneNumber>, so deserializing with it
 * yields PhoneNumber elements, and keeps the AccountPreferences it was created for.
 */
package com.tallerex.mobile2015.prefs;

import com.fasterxml.jackson.core.type.TypeReference;
import com.tallerex.mobile2015.contacts.model.PhoneNumber;

import java.util.List;

class ResponseTypeReference extends TypeReference<List<PhoneNumber>> {
    final AccountPreferences owner;

    ResponseTypeReference(AccountPreferences owner) {
        this.owner = owner;
    }
}
