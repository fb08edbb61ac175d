/*
 * Copies a SIP registration token DTO into ContactInfo: the register id becomes the name and the
 * preshared key goes into ids. Null input returns null.
 */
package com.tallerex.mobile2015.data.entity.mapper;

import com.tallerex.mobile2015.data.entity.dto.SipRegisterTokenDto;
import com.tallerex.mobile2015.model2.ContactInfo;

public class SipRegisterTokenEntityDataMapper{

    public static ContactInfo transform(SipRegisterTokenDto sipRegisteredDto) {
        ContactInfo contactInfo = null;
        if (sipRegisteredDto != null){
            contactInfo = new ContactInfo();
            contactInfo.setName(sipRegisteredDto.getSipRegisterId());
            contactInfo.setIds(sipRegisteredDto.getPresharedKey());
        }

        return contactInfo;
    }
}
