/*
 * Maps group DTOs to ValueLabel pairs, with the group id as index and the name as label, for a
 * single item or a whole collection.
 */
package com.tallerex.mobile2015.data.entity.mapper;

import com.tallerex.mobile2015.data.entity.dto.GroupsDto;
import com.tallerex.mobile2015.model2.ValueLabel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class GroupsEntityDataMapper {
    public static ValueLabel transform(GroupsDto groupsDto){
        ValueLabel valueLabel = null;
        if (groupsDto != null){
            valueLabel = new ValueLabel();
            valueLabel.setIndex(groupsDto.getGroupId());
            valueLabel.setLabel(groupsDto.getName());
        }
        return valueLabel;
    }

    /**
     * Null elements map to null and are skipped, so [g1, null] yields one entry. A null collection
     * throws NullPointerException from the for-each.
     */
    public static List<ValueLabel> transform(Collection<GroupsDto> groupsDtoCollection){
        final List<ValueLabel> valueLabelList = new ArrayList<>();

        for (GroupsDto groupsDto : groupsDtoCollection){
            final ValueLabel valueLabel = transform(groupsDto);
            if (valueLabel != null){
                valueLabelList.add(valueLabel);
            }
        }
        return valueLabelList;
    }
}
