/*
 * Supplies ContactDetailsNavigator by calling the held ActivityViewModule and checking that the
 * result is not null.
 */
package com.tallerex.mobile2015.di.factory2;

import com.tallerex.mobile2015.contact.details.ContactDetailsNavigator;

public final class ActivityViewFactory implements dagger.internal.Factory<ContactDetailsNavigator> {
    private final ActivityViewModule module;

    public ActivityViewFactory(ActivityViewModule activityViewModule) {
        this.module = activityViewModule;
    }

    public static dagger.internal.Factory<ContactDetailsNavigator> create(ActivityViewModule activityViewModule) {
        return new ActivityViewFactory(activityViewModule);
    }

    @Override
    public ContactDetailsNavigator get() {
        // newActivityView constructs a new navigator each time, so two get() calls give two
        // distinct objects that wrap the same Activity.
        ContactDetailsNavigator newActivityView = this.module.newActivityView();
        dagger.internal.Preconditions.checkNotNull(newActivityView, "Cannot return null from a non-@Nullable @Provides method");
        return newActivityView;
    }
}
