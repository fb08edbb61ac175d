/*
 * Converts line-key configuration DTOs into CallOptions objects, one at a time or as a list. The
 * collection overload calls the single-item transform for each element and keeps only non-null
 * results, so null elements are dropped rather than stored.
 */
package com.tallerex.mobile2015.data.entity.mapper;

import com.tallerex.mobile2015.data.entity.dto.LineKeyConfigurationDto;
import com.tallerex.mobile2015.model2.CallOptions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class LineKeyConfigurationEntityDataMapper {

    public static CallOptions transform(LineKeyConfigurationDto lineKeyConfigurationDto) {
        CallOptions callOptions = null;
        if (lineKeyConfigurationDto != null) {
            callOptions = new CallOptions();
            callOptions.setMuted(lineKeyConfigurationDto.isDisabled());
            callOptions.setNumber(lineKeyConfigurationDto.getExtensionOutgoing());
            callOptions.setCallId(lineKeyConfigurationDto.getExtensionsIncomming());
            callOptions.setDuration(lineKeyConfigurationDto.getIndex());
            callOptions.setConference(lineKeyConfigurationDto.isDefault());
            callOptions.setHeld(lineKeyConfigurationDto.isDialNumberHidden());
            callOptions.setRecorded(lineKeyConfigurationDto.isOutgoingCallAllowed());
            callOptions.setTransferred(lineKeyConfigurationDto.isWrapUpTimeEnabled());
            callOptions.setDisplayName(lineKeyConfigurationDto.getLabel());
            // The id is unboxed with intValue(), so a null id throws NullPointerException here
            // even though a null DTO is handled above.
            callOptions.setPriority(lineKeyConfigurationDto.getLineKeyConfigurationId().intValue());
            callOptions.setTimeoutSeconds(lineKeyConfigurationDto.getWrapUpTimeout());
        }

        return callOptions;
    }

    /**
     * Builds a new ArrayList in the input's iteration order. A null collection throws
     * NullPointerException from the for-each, and an empty one yields an empty list.
     */
    public static List<CallOptions> transform(Collection<LineKeyConfigurationDto> lineKeyConfigurationDtoCollection) {
        List<CallOptions> callOptionsList = new ArrayList<>();
        CallOptions callOptions;
        for (LineKeyConfigurationDto lineKeyConfigurationDto : lineKeyConfigurationDtoCollection) {
            callOptions = transform(lineKeyConfigurationDto);
            if (callOptions != null)
                callOptionsList.add(callOptions);
        }
        return callOptionsList;
    }
}
