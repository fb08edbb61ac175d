/*
 * Turns RecentCallDto records into RecentCall objects, either one at a time or for a whole
 * collection. The single transform builds the call from its id and copies the name, number, time,
 * file and owner fields directly. It converts the nullable integer direction and state codes into
 * CallDirection and CallState enums, falling back to UNDEFINED when a code is absent. The
 * collection overload applies that transform to every element and omits null results.
 */
package com.tallerex.mobile2015.data.entity.mapper;

import com.tallerex.mobile2015.data.entity.dto.RecentCallDto;
import com.tallerex.mobile2015.calls.CallDirection;
import com.tallerex.mobile2015.calls.RecentCall;
import com.tallerex.mobile2015.calls.CallState;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class RecentCallEntityDataMapper {
    public static RecentCall transform(RecentCallDto recentCallDto) {
        RecentCall recentCall = null;
        if (recentCallDto != null) {
            recentCall = new RecentCall(recentCallDto.getCallId());
            recentCall.setCalledName(recentCallDto.getCalledName());
            recentCall.setCalledNumber(recentCallDto.getCalledNumber());
            recentCall.setCallingName(recentCallDto.getCallingName());
            recentCall.setCallingNumber(recentCallDto.getCallingNumber());
            recentCall.setConnectedName(recentCallDto.getConnectedName());
            recentCall.setConnectedNumber(recentCallDto.getConnectedNumber());

            // Need to check value of direction. If it is null then set value as undefined. Otherwise set parsed value
            Integer direction = recentCallDto.getDirection();
            if (direction == null)
                recentCall.setDirection(CallDirection.UNDEFINED);
            else
                recentCall.setDirection(CallDirection.fromValue(direction));

            recentCall.setEndTime(recentCallDto.getEndTime());
            recentCall.setFileSize(recentCallDto.getFileSize());
            recentCall.setFileUri(recentCallDto.getFileUri());
            recentCall.setStartTime(recentCallDto.getStartTime());

            // Need to check value of state. If it is null then set value as undefined. Otherwise set parsed value
            Integer state = recentCallDto.getState();
            if (state == null)
                recentCall.setState(CallState.UNDEFINED);
            else
                recentCall.setState(CallState.fromValue(state));

            recentCall.setTenantId(recentCallDto.getTenantId());
            recentCall.setType(recentCallDto.getType());
            recentCall.setUserId(recentCallDto.getUserId());
            recentCall.setViewedAt(recentCallDto.getViewedAt());
            recentCall.setViewedBy(recentCallDto.getViewedBy());
        }

        return recentCall;
    }

    /**
     * Null elements are skipped, so the result can be shorter than the input. For example, three
     * DTOs with one null give two RecentCall objects in their original order.
     */
    public static List<RecentCall> transform(Collection<RecentCallDto> recentCallDtoList) {
        List<RecentCall> recentCalls = new ArrayList<>();

        RecentCall recentCall;
        for (RecentCallDto recentCallDto : recentCallDtoList) {
            recentCall = transform(recentCallDto);
            if (recentCall != null) {
                recentCalls.add(recentCall);
            }
        }
        return recentCalls;
    }

}
