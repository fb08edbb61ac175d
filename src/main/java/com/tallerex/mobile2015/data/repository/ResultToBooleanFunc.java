/*
 * Turns each RecentCall into its own connector Observable for a RecentViewStateCall built from
 * that call. The string response is then mapped to a Boolean with StringToBooleanMapper.
 */
package com.tallerex.mobile2015.data.repository;

import com.tallerex.mobile2015.data.entity.mapper.StringToBooleanMapper;
import com.tallerex.mobile2015.calls.RecentCall;

import rx.Observable;
import rx.functions.Func1;

class ResultToBooleanFunc implements Func1<RecentCall, Observable<Boolean>> {
    final RestConnectorImpl repository;

    ResultToBooleanFunc(RestConnectorImpl restConnectorImpl) {
        this.repository = restConnectorImpl;
    }

    @Override
    public Observable<Boolean> call(final RecentCall recentCall) {
        return this.repository.createObservable(new RecentViewStateCall(this, recentCall)).map(new StringToBooleanMapper());
    }
}
