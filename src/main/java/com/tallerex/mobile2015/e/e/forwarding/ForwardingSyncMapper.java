/*
 * Adapts SyncForwardingUseCase.mergeServerConfig to an RxJava map step: each fetched forwarding
 * config is applied to the use case's shared settings, and the step emits whether anything
 * changed.
 */
package com.tallerex.mobile2015.e.e.forwarding;

import com.tallerex.mobile2015.model2.GreetingConfig;

import rx.functions.Func1;

class ForwardingSyncMapper implements Func1<GreetingConfig, Boolean> {
    final SyncForwardingUseCase useCase;

    ForwardingSyncMapper(SyncForwardingUseCase useCase) {
        this.useCase = useCase;
    }

    @Override
    public Boolean call(GreetingConfig forwardingConfig) {
        return useCase.mergeServerConfig(useCase.settings, forwardingConfig);
    }
}
