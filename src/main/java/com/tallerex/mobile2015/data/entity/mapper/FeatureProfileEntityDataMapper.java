/*
 * Builds a CallRouting from a feature-profile DTO, or returns null for a null DTO. The description
 * becomes the name, the enabled features become the numbers, the profile id becomes the priority
 * and the profile name becomes the target.
 */
package com.tallerex.mobile2015.data.entity.mapper;

import com.tallerex.mobile2015.data.entity.dto.FeatureProfileDto;
import com.tallerex.mobile2015.model2.CallRouting;

public class FeatureProfileEntityDataMapper {
    public static CallRouting transform(FeatureProfileDto featureProfileDto){
        CallRouting callRouting = null;
        if (featureProfileDto != null){
            callRouting = new CallRouting();
            callRouting.setName(featureProfileDto.getDescription());
            callRouting.setNumbers(featureProfileDto.getEnabledFeatures());
            callRouting.setPriority(featureProfileDto.getFeatureProfileId());
            callRouting.setTarget(featureProfileDto.getName());
        }
        return callRouting;
    }
}
