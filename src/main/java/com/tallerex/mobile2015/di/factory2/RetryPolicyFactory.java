package com.tallerex.mobile2015.di.factory2;

import com.tallerex.mobile2015.ui.dialog.retry.RetryPolicy;

public final class RetryPolicyFactory implements dagger.internal.Factory<RetryPolicy> {
    private final DomainModule module;

    public RetryPolicyFactory(DomainModule domainModule) {
        this.module = domainModule;
    }

    public static dagger.internal.Factory<RetryPolicy> create(DomainModule domainModule) {
        return new RetryPolicyFactory(domainModule);
    }

    @Override
    public RetryPolicy get() {
        // There are no inputs: the RetryPolicy comes only from the held DomainModule, and
        // provideRetryPolicy is called again on every get().
        RetryPolicy provideRetryPolicy = this.module.provideRetryPolicy();
        dagger.internal.Preconditions.checkNotNull(provideRetryPolicy, "Cannot return null from a non-@Nullable @Provides method");
        return provideRetryPolicy;
    }
}
