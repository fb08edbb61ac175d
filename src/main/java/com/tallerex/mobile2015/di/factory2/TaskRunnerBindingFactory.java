/*
 * Provides BackgroundExecutor by taking a TaskExecutor from its provider and returning that same
 * object after it passes through ActivityProvidesModule.bindRouter.
 */
package com.tallerex.mobile2015.di.factory2;

import com.tallerex.mobile2015.domain.executor.BackgroundExecutor;
import com.tallerex.mobile2015.platform.network.TaskExecutor;

public final class TaskRunnerBindingFactory implements dagger.internal.Factory<BackgroundExecutor> {
    private final ActivityProvidesModule module;
    /**
     * Supplies the TaskExecutor that callers receive typed as BackgroundExecutor.
     */
    private final javax.inject.Provider<TaskExecutor> taskExecutorProvider;

    public TaskRunnerBindingFactory(ActivityProvidesModule activityProvidesModule, javax.inject.Provider<TaskExecutor> provider) {
        this.module = activityProvidesModule;
        this.taskExecutorProvider = provider;
    }

    public static dagger.internal.Factory<BackgroundExecutor> create(ActivityProvidesModule activityProvidesModule, javax.inject.Provider<TaskExecutor> provider) {
        return new TaskRunnerBindingFactory(activityProvidesModule, provider);
    }

    @Override
    public BackgroundExecutor get() {
        ActivityProvidesModule activityProvidesModule = this.module;
        // The provider is asked on every get(), so whether the executor is shared depends on how
        // it is supplied.
        TaskExecutor taskExecutor = this.taskExecutorProvider.get();
        // bindRouter returns its argument unchanged, so returning taskExecutor directly gives the
        // same BackgroundExecutor object.
        activityProvidesModule.bindRouter(taskExecutor);
        // Runs after bindRouter has already received the executor; a null reaches that method,
        // which returns it unchanged, and then fails here with NullPointerException.
        dagger.internal.Preconditions.checkNotNull(taskExecutor, "Cannot return null from a non-@Nullable @Provides method");
        return taskExecutor;
    }
}
