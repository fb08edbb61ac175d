package com.tallerex.mobile2015.di.factory2;

import com.tallerex.mobile2015.domain.executor.Clock;
import com.tallerex.mobile2015.platform.executor.TimeSource;

public final class ChannelBindingFactory implements c.a.b_2<Clock> {
    private final AppModule module;
    private final e.a.a_2<TimeSource> timeSourceProvider;

    public ChannelBindingFactory(AppModule appModule, e.a.a_2<TimeSource> provider) {
        this.module = appModule;
        this.timeSourceProvider = provider;
    }

    public static c.a.b_2<Clock> create(AppModule appModule, e.a.a_2<TimeSource> provider) {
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
        c.a.d_2.a(timeSource, "Cannot return null from a non-@Nullable @Provides method");
        return timeSource;
    }
}
