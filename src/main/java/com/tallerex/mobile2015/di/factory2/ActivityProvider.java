/*
 * Supplies the Activity held by an ActivityModule. Each get() reads module.getActivity() and
 * throws a NullPointerException with the fixed message if it is null, so callers never receive a
 * null Activity.
 */
package com.tallerex.mobile2015.di.factory2;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityProvider implements Factory<Activity> {
    private final ActivityModule module;

    public ActivityProvider(ActivityModule module) {
        this.module = module;
    }

    public static Factory<Activity> create(ActivityModule module) {
        return new ActivityProvider(module);
    }

    @Override
    public Activity get() {
        Activity result = module.getActivity();
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
