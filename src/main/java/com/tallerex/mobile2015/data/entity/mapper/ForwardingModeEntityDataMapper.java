/*
 * Maps one forwarding mode to a TimeRange and back: the number pairs with the name, the state with
 * the start hour and the timeout with the end hour. Each overload returns null for null input, so
 * callers can pass absent modes straight through.
 */
package com.tallerex.mobile2015.data.entity.mapper;

import com.tallerex.mobile2015.data.entity.dto.ForwardingModeDto;
import com.tallerex.mobile2015.model2.TimeRange;

public class ForwardingModeEntityDataMapper{

    public static TimeRange transform(ForwardingModeDto forwardingModeDto){
        TimeRange timeRange = null;
        if (forwardingModeDto != null){
            timeRange = new TimeRange();
            timeRange.setName(forwardingModeDto.getNumber());
            timeRange.setStartHour(forwardingModeDto.getState());
            timeRange.setEndHour(forwardingModeDto.getTimeout());
        }
        return timeRange;
    }


    /**
     * Reads the same three pairs in the opposite direction from the overload above.
     */
    public static ForwardingModeDto transform(TimeRange timeRange){
        ForwardingModeDto forwardingModeDto = null;
        if (timeRange != null){
            forwardingModeDto = new ForwardingModeDto();
            forwardingModeDto.setNumber(timeRange.getName());
            forwardingModeDto.setState(timeRange.getStartHour());
            forwardingModeDto.setTimeout(timeRange.getEndHour());
        }
        return forwardingModeDto;
    }
}
