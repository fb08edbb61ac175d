/*
 * Supplies a PhoneNumberMapper by calling ServiceModule.createCallQueue, with no inputs, on every
 * get(). A null result throws NullPointerException with the fixed message instead of being
 * returned.
 */
package com.tallerex.mobile2015.di.factory2;

import com.tallerex.mobile2015.contactinfo.mapper.PhoneNumberMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfigFactory implements Factory<PhoneNumberMapper> {
    private final ServiceModule module;

    public ConfigFactory(ServiceModule module) {
        this.module = module;
    }

    public static Factory<PhoneNumberMapper> create(ServiceModule module) {
        return new ConfigFactory(module);
    }

    @Override
    public PhoneNumberMapper get() {
        PhoneNumberMapper result = module.createCallQueue();
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
