package com.tallerex.mobile2015.di.factory2;

import com.tallerex.mobile2015.contactinfo.mapper.ContactMapper;

public final class RetryPolicyFactory implements dagger.internal.Factory<ContactMapper> {
    private final DomainModule module;

    public RetryPolicyFactory(DomainModule domainModule) {
        this.module = domainModule;
    }

    public static dagger.internal.Factory<ContactMapper> create(DomainModule domainModule) {
        return new RetryPolicyFactory(domainModule);
    }

    @Override
    public ContactMapper get() {
        // There are no inputs: the ContactMapper comes only from the held DomainModule, and
        // provideRetryPolicy is called again on every get().
        ContactMapper provideRetryPolicy = this.module.provideRetryPolicy();
        dagger.internal.Preconditions.checkNotNull(provideRetryPolicy, "Cannot return null from a non-@Nullable @Provides method");
        return provideRetryPolicy;
    }
}
