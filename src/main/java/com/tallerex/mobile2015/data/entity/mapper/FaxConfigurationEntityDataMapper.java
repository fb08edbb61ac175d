/*
 * Wraps the fax station id of a fax-configuration DTO in a ValueHolder, or returns null when the
 * DTO is null.
 */
package com.tallerex.mobile2015.data.entity.mapper;

import com.tallerex.mobile2015.data.entity.dto.FaxConfigurationDto;
import com.tallerex.mobile2015.model2.ValueHolder;

public class FaxConfigurationEntityDataMapper {
    public static ValueHolder transform(FaxConfigurationDto faxConfigurationDto){
        ValueHolder faxConfiguration = null;
        if (faxConfigurationDto != null){
            faxConfiguration = new ValueHolder();
            faxConfiguration.setValue(faxConfigurationDto.getFaxStationId());
        }
        return faxConfiguration;
    }
}
