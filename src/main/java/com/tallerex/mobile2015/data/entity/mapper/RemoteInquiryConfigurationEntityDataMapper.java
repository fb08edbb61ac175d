/*
 * Maps a remote-inquiry configuration DTO onto FlagSettings: enabled goes to enabled, the PIN to
 * label, pinSet to visible and usePin to locked. A null DTO yields null.
 */
package com.tallerex.mobile2015.data.entity.mapper;

import com.tallerex.mobile2015.data.entity.dto.RemoteInquiryConfigurationDto;
import com.tallerex.mobile2015.model2.FlagSettings;

public class RemoteInquiryConfigurationEntityDataMapper {
    public static FlagSettings transform(RemoteInquiryConfigurationDto dto) {
        FlagSettings flagSettings = null;
        if (dto != null) {
            flagSettings = new FlagSettings();
            flagSettings.setEnabled(dto.isEnabled());
            flagSettings.setLabel(dto.getPIN());
            flagSettings.setVisible(dto.getPinSet());
            flagSettings.setLocked(dto.getUsePin());

        }
        return flagSettings;
    }
}
