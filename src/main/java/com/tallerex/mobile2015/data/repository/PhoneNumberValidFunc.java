/*
 * Maps a string response to a Boolean by parsing it with a new ContactMapper created on every
 * call.
 */
package com.tallerex.mobile2015.data.repository;

import com.tallerex.mobile2015.platform.mapper.ContactMapper;

import rx.functions.Func1;

class PhoneNumberValidFunc implements Func1<String, Boolean> {
    final RestConnectorImpl repository;

    PhoneNumberValidFunc(RestConnectorImpl restConnectorImpl) {
        this.repository = restConnectorImpl;
    }

    @Override
    public Boolean call(String str) {
        return new ContactMapper().parseBoolean(str);
    }
}
