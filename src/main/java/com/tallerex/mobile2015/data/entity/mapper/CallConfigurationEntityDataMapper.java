package com.tallerex.mobile2015.data.entity.mapper;

import com.tallerex.mobile2015.data.entity.dto.CallConfigurationDto;
import com.tallerex.mobile2015.model2.PhoneSettings2;

public class CallConfigurationEntityDataMapper {


    /**
     * Returns null for a null DTO. Line key configurations are converted by their own mapper, and
     * the remaining values are copied as they are.
     */
    public static PhoneSettings2 transform(CallConfigurationDto callConfigurationDto){
        PhoneSettings2 phoneSettings = null;
        if (callConfigurationDto != null){
            phoneSettings = new PhoneSettings2();
            phoneSettings.setDefaultMediaEncryptionType(callConfigurationDto.getDefaultMediaEncryptionType());
            phoneSettings.setOwnNumberSuppressed(callConfigurationDto.isOwnNumberSuppressed());
            phoneSettings.setRedialImmediatelyEnabled(callConfigurationDto.isRedialImmediatelyEnabled());
            phoneSettings.setSecondCallEnabled(callConfigurationDto.isSecondCallEnabled());
            phoneSettings.setLineKeyConfigurations(LineKeyConfigurationEntityDataMapper.transform(callConfigurationDto.getLineKeyConfigurations()));
            phoneSettings.setUserIntrusionNumbers(callConfigurationDto.getUserIntegerrusionNumbers());


        }
        return phoneSettings;
    }
}
