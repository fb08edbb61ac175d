/*
 * Converts between ForwardingConfigurationDto and GreetingConfig in both directions, and call()
 * exposes the DTO-to-model direction as an Rx Func1. The three forwarding modes map pairwise to
 * timings: busy to welcome, no-reply to closed and unconditional to holiday. Each mode goes
 * through ForwardingModeEntityDataMapper, which returns null for a null mode, so absent modes stay
 * null instead of failing.
 */
package com.tallerex.mobile2015.data.entity.mapper;

import com.tallerex.mobile2015.data.entity.dto.ForwardingConfigurationDto;
import com.tallerex.mobile2015.model2.GreetingConfig;

import rx.functions.Func1;

public class ForwardingConfigurationEntityDataMapper implements Func1<ForwardingConfigurationDto,GreetingConfig>{


    /**
     * Overloads are chosen by the static argument type, so a ForwardingConfigurationDto argument
     * runs this direction. The parallel-calls flag goes into recordingEnabled, the voicemail
     * record length into maxLength and the parallel numbers into greetingFiles.
     */
    public static GreetingConfig transform(ForwardingConfigurationDto greetingConfigDto){
        GreetingConfig greetingConfig = null;
        if (greetingConfigDto != null){
            greetingConfig = new GreetingConfig();
            greetingConfig.setWelcomeFile(greetingConfigDto.getAnnouncementFilename());
            greetingConfig.setWelcomeTiming(ForwardingModeEntityDataMapper.transform(greetingConfigDto.getBusy()));
            greetingConfig.setRecordingEnabled(greetingConfigDto.getIsParallelCallsEnabled());
            greetingConfig.setMaxLength(greetingConfigDto.getMaxRecordLengthForVoiceMail());
            greetingConfig.setClosedTiming(ForwardingModeEntityDataMapper.transform(greetingConfigDto.getNoReply()));
            greetingConfig.setGreetingFiles(greetingConfigDto.getParallelNumbers());
            greetingConfig.setHolidayTiming(ForwardingModeEntityDataMapper.transform(greetingConfigDto.getUnconditional()));
        }
        return greetingConfig;
    }


    /**
     * Pairs every field back the same way the DTO-to-model transform reads it. A null
     * GreetingConfig returns null.
     */
    public static ForwardingConfigurationDto transform(GreetingConfig greetingConfig){
        ForwardingConfigurationDto forwardingConfigurationDto = null;
        if (greetingConfig != null){
            forwardingConfigurationDto = new ForwardingConfigurationDto();
            forwardingConfigurationDto.setAnnouncementFilename(greetingConfig.getWelcomeFile());
            forwardingConfigurationDto.setBusy(ForwardingModeEntityDataMapper.transform(greetingConfig.getWelcomeTiming()));
            forwardingConfigurationDto.setIsParallelCallsEnabled(greetingConfig.getRecordingEnabled());
            forwardingConfigurationDto.setMaxRecordLengthForVoiceMail(greetingConfig.getMaxLength());
            forwardingConfigurationDto.setNoReply(ForwardingModeEntityDataMapper.transform(greetingConfig.getClosedTiming()));
            forwardingConfigurationDto.setParallelNumbers(greetingConfig.getGreetingFiles());
            forwardingConfigurationDto.setUnconditional(ForwardingModeEntityDataMapper.transform(greetingConfig.getHolidayTiming()));

        }

        return forwardingConfigurationDto;
    }
    /**
     * The DTO overload is selected here because the parameter's static type is
     * ForwardingConfigurationDto.
     */
    @Override
    public GreetingConfig call(final ForwardingConfigurationDto forwardingConfigurationDto) {
        return transform(forwardingConfigurationDto);
    }
}
