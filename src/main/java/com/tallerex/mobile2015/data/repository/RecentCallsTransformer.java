/*
 * Map step that converts the server's RecentCallDto list into RecentCall models. It delegates to
 * the static RecentCallEntityDataMapper.transform, and the conversion depends only on the input
 * list.
 */
package com.tallerex.mobile2015.data.repository;

import com.tallerex.mobile2015.data.entity.dto.RecentCallDto;
import com.tallerex.mobile2015.data.entity.mapper.RecentCallEntityDataMapper;
import com.tallerex.mobile2015.calls.RecentCall;

import java.util.List;

import rx.functions.Func1;

class RecentCallsTransformer implements Func1<List<RecentCallDto>, List<RecentCall>> {
    final RestConnectorImpl repository;

    RecentCallsTransformer(RestConnectorImpl restConnectorImpl) {
        this.repository = restConnectorImpl;
    }

    @Override
    public List<RecentCall> call(List<RecentCallDto> list) {
        return RecentCallEntityDataMapper.transform(list);
    }
}
