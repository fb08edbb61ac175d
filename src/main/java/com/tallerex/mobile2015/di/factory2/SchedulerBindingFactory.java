package com.tallerex.mobile2015.di.factory2;

import com.tallerex.mobile2015.activities.MainThreadScheduler;
import com.tallerex.mobile2015.domain.executor.Scheduler;

public final class SchedulerBindingFactory implements c.a.b_2<Scheduler> {
    private final e.a.a_2<MainThreadScheduler> mainThreadSchedulerProvider;
    private final ActivityProvidesModule module;

    public SchedulerBindingFactory(ActivityProvidesModule activityProvidesModule, e.a.a_2<MainThreadScheduler> provider) {
        this.module = activityProvidesModule;
        this.mainThreadSchedulerProvider = provider;
    }

    public static c.a.b_2<Scheduler> create(ActivityProvidesModule activityProvidesModule, e.a.a_2<MainThreadScheduler> provider) {
        return new SchedulerBindingFactory(activityProvidesModule, provider);
    }

    @Override
    public Scheduler get() {
        ActivityProvidesModule activityProvidesModule = this.module;
        // Each get() asks the upstream provider again; nothing is cached here.
        MainThreadScheduler mainThreadScheduler = this.mainThreadSchedulerProvider.get();
        // bindMainActivity returns its argument unchanged, so ignoring its result and returning
        // mainThreadScheduler gives the same Scheduler object.
        activityProvidesModule.bindMainActivity(mainThreadScheduler);
        c.a.d_2.a(mainThreadScheduler, "Cannot return null from a non-@Nullable @Provides method");
        return mainThreadScheduler;
    }
}
