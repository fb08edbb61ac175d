/*
 * Converts NumbersDto objects into GroupInfo objects, singly or for a collection. The single-item
 * form returns null for null input, and the collection form skips those nulls.
 */
package com.tallerex.mobile2015.data.entity.mapper;

import com.tallerex.mobile2015.data.entity.dto.NumbersDto;
import com.tallerex.mobile2015.model2.GroupInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class NumbersEntityDataMapper {
    public static GroupInfo transform(NumbersDto numbersDto) {
        GroupInfo groupInfo = null;
        if (numbersDto != null) {
            groupInfo = new GroupInfo();
            groupInfo.setGroupName(numbersDto.getInternalNumber());
            groupInfo.setGroupDescription(numbersDto.getOwner());
            groupInfo.setMembers(numbersDto.getPublicNumbers());
            groupInfo.setMaxMembers(numbersDto.getType());
        }
        return groupInfo;
    }

    /**
     * For example, a collection of [dto, null, dto] yields a two-element list in the same order. A
     * null collection throws NullPointerException in the loop.
     */
    public static List<GroupInfo> transform(Collection<NumbersDto> numbersDtoCollection) {
        List<GroupInfo> groupInfoList = new ArrayList<>();
        GroupInfo groupInfo;
        for (NumbersDto numbersDto : numbersDtoCollection) {
            groupInfo = transform(numbersDto);
            if (groupInfo != null)
                groupInfoList.add(groupInfo);
        }
        return groupInfoList;
    }
}
