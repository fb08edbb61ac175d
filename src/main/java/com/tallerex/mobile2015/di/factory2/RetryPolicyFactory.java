package com.tallerex.mobile2015.di.factory2;

import com.tallerex.mobile2015.ui.dialog.retry.RetryPolicy;

public final class RetryPolicyFactory implements c.a.b_2<RetryPolicy> {
    private final DomainModule module;

    public RetryPolicyFactory(DomainModule domainModule) {
        this.module = domainModule;
    }

    public static c.a.b_2<RetryPolicy> create(DomainModule domainModule) {
        return new RetryPolicyFactory(domainModule);
    }

    @Override
    public RetryPolicy get() {
        // There are no inputs: the RetryPolicy comes only from the held DomainModule, and
        // provideRetryPolicy is called again on every get().
        RetryPolicy provideRetryPolicy = this.module.provideRetryPolicy();
        c.a.d_2.a(provideRetryPolicy, "Cannot return null from a non-@Nullable @Provides method");
        return provideRetryPolicy;
    }
}
