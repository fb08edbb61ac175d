/*
 * Rx mapping step that converts a GroupsDto list into ValueLabel items, delegating the whole
 * conversion to the static GroupsEntityDataMapper.transform.
 */
package com.tallerex.mobile2015.data.repository;

import com.tallerex.mobile2015.data.entity.dto.GroupsDto;
import com.tallerex.mobile2015.data.entity.mapper.GroupsEntityDataMapper;
import com.tallerex.mobile2015.model2.ValueLabel;

import java.util.List;

import rx.functions.Func1;

class GroupsEntityFunc implements Func1<List<GroupsDto>, List<ValueLabel>> {
  final RestConnectorImpl repository;

  GroupsEntityFunc(RestConnectorImpl repository) {
    this.repository = repository;
  }

  @Override public List<ValueLabel> call(List<GroupsDto> groupsEntities) {
    return GroupsEntityDataMapper.transform(groupsEntities);
  }
}
