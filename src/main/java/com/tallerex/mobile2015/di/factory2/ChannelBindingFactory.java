package com.tallerex.mobile2015.di.factory2;

import com.tallerex.mobile2015.domain.executor.Clock;
import com.tallerex.mobile2015.platform.executor.TimeSource;

public final class ChannelBindingFactory implements dagger.internal.Factory<Clock> {
    private final AppModule module;
    private final javax.inject.Provider<TimeSource> timeSourceProvider;

    public ChannelBindingFactory(AppModule appModule, javax.inject.Provider<TimeSource> provider) {
        this.module = appModule;
        this.timeSourceProvider = provider;
    }

    public static dagger.internal.Factory<Clock> create(AppModule appModule, javax.inject.Provider<TimeSource> provider) {
        return new ChannelBindingFactory(appModule, provider);
    }

    @Override
    public Clock get() {
        AppModule appModule = this.module;
        // Fetched anew on every call; no instance is kept here.
        TimeSource timeSource = this.timeSourceProvider.get();
        // bindRecorder is called for its effect only. Its result is dropped, and the TimeSource is
        // returned as the Clock.
        appModule.bindRecorder(timeSource);
        dagger.internal.Preconditions.checkNotNull(timeSource, "Cannot return null from a non-@Nullable @Provides method");
        return timeSource;
    }
}
