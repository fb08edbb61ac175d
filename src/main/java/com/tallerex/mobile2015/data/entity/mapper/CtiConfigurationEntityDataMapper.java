package com.tallerex.mobile2015.data.entity.mapper;

import com.tallerex.mobile2015.data.entity.dto.CtiConfigurationDto;
import com.tallerex.mobile2015.model2.LoginOptions;

public class CtiConfigurationEntityDataMapper {
    /**
     * Returns null for a null DTO.
     */
    public static LoginOptions transform(CtiConfigurationDto ctiConfigurationDto){
        LoginOptions loginOptions = null;
        if (ctiConfigurationDto != null){
            loginOptions = new LoginOptions();
            loginOptions.setUsername(ctiConfigurationDto.getControlledNumber());
            loginOptions.setAutoLogin(ctiConfigurationDto.isDeliveryTo3pccEnabled());
            loginOptions.setRememberMe(ctiConfigurationDto.isUseAsSystemPhone());
        }
        return loginOptions;
    }
}
