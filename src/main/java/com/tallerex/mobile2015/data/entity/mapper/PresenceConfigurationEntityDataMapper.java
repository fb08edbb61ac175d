/*
 * Converts presence settings in both directions between the PresenceConfigurationDto transport
 * shape and the PresenceConfiguration model. The two transform overloads are chosen by argument
 * type, and each copies the same seven fields one by one, in its own direction. Each overload
 * returns null for null input.
 */
package com.tallerex.mobile2015.data.entity.mapper;

import com.tallerex.mobile2015.data.entity.dto.PresenceConfigurationDto;
import com.tallerex.mobile2015.model2.PresenceConfiguration;

public class PresenceConfigurationEntityDataMapper {
    /**
     * Builds the model from the DTO, reading its booleans through the DTO's is-style accessors
     * (isDoNotDisturb, isIsAway) and passing them to the model's setters.
     */
    public static PresenceConfiguration transform(PresenceConfigurationDto presenceConfigurationDto) {
        PresenceConfiguration presenceConfiguration = null;

        // Initialize presenceConfiguration only when presenceConfigurationDto not null
        if (presenceConfigurationDto != null) {
            presenceConfiguration = new PresenceConfiguration();

            presenceConfiguration.setAppointmentExpiration(presenceConfigurationDto.getAppointmentExpiration());
            presenceConfiguration.setAppointmentText(presenceConfigurationDto.getAppointmentText());
            presenceConfiguration.setAwayText(presenceConfigurationDto.getAwayText());
            presenceConfiguration.setDoNotDisturb(presenceConfigurationDto.isDoNotDisturb());
            presenceConfiguration.setExpiration(presenceConfigurationDto.getExpiration());
            presenceConfiguration.setIsAway(presenceConfigurationDto.isIsAway());
            presenceConfiguration.setLoginDeviceType(presenceConfigurationDto.getLoginDeviceType());
        }

        return presenceConfiguration;
    }

    /**
     * Goes the reverse way, from model to DTO, and reads the same booleans through the model's
     * get-style accessors. A field added to one overload needs a matching line in the other to
     * keep both directions in step.
     */
    public static PresenceConfigurationDto transform(PresenceConfiguration presenceConfiguration) {
        PresenceConfigurationDto presenceConfigurationDto = null;
        if (presenceConfiguration != null) {
            presenceConfigurationDto = new PresenceConfigurationDto();
            presenceConfigurationDto.setAppointmentExpiration(presenceConfiguration.getAppointmentExpiration());
            presenceConfigurationDto.setAppointmentText(presenceConfiguration.getAppointmentText());
            presenceConfigurationDto.setAwayText(presenceConfiguration.getAwayText());
            presenceConfigurationDto.setDoNotDisturb(presenceConfiguration.getDoNotDisturb());
            presenceConfigurationDto.setExpiration(presenceConfiguration.getExpiration());
            presenceConfigurationDto.setIsAway(presenceConfiguration.getIsAway());
            presenceConfigurationDto.setLoginDeviceType(presenceConfiguration.getLoginDeviceType());

        }
        return presenceConfigurationDto;
    }
}
