/*
 * Copies a call-configuration DTO into a PhoneSettings2 field by field, and returns null for a
 * null DTO. The line-key configurations go through LineKeyConfigurationEntityDataMapper and are
 * stored as contacts. The user number list is set as tags.
 */
package com.tallerex.mobile2015.data.entity.mapper;

import com.tallerex.mobile2015.data.entity.dto.CallConfigurationDto;
import com.tallerex.mobile2015.model2.PhoneSettings2;

public class CallConfigurationEntityDataMapper {


    public static PhoneSettings2 transform(CallConfigurationDto callConfigurationDto){
        PhoneSettings2 phoneSettings = null;
        if (callConfigurationDto != null){
            phoneSettings = new PhoneSettings2();
            phoneSettings.setRetryCount(callConfigurationDto.getDefaultMediaEncryptionType());
            phoneSettings.setMuted(callConfigurationDto.isOwnNumberSuppressed());
            phoneSettings.setAutoAnswer(callConfigurationDto.isRedialImmediatelyEnabled());
            phoneSettings.setDebug(callConfigurationDto.isSecondCallEnabled());
            phoneSettings.setContacts(LineKeyConfigurationEntityDataMapper.transform(callConfigurationDto.getLineKeyConfigurations()));
            phoneSettings.setTags(callConfigurationDto.getUserIntegerrusionNumbers());


        }
        return phoneSettings;
    }
}
