/*
 * Provides ContactActionListener by taking a ContactDetailsNavigator from its provider and
 * returning it after it passes through ActivityViewModule.bindActivityView.
 */
package com.tallerex.mobile2015.di.factory2;

import com.tallerex.mobile2015.contacts.details.ContactActionListener;
import com.tallerex.mobile2015.contact.details.ContactDetailsNavigator;

public final class PresenterBindingFactory implements dagger.internal.Factory<ContactActionListener> {
    /**
     * When wired to ActivityViewFactory, this yields a new navigator per call, because
     * newActivityView constructs one every time.
     */
    private final javax.inject.Provider<ContactDetailsNavigator> contactDetailsNavigatorProvider;
    private final ActivityViewModule module;

    public PresenterBindingFactory(ActivityViewModule activityViewModule, javax.inject.Provider<ContactDetailsNavigator> provider) {
        this.module = activityViewModule;
        this.contactDetailsNavigatorProvider = provider;
    }

    public static dagger.internal.Factory<ContactActionListener> create(ActivityViewModule activityViewModule, javax.inject.Provider<ContactDetailsNavigator> provider) {
        return new PresenterBindingFactory(activityViewModule, provider);
    }

    @Override
    public ContactActionListener get() {
        ActivityViewModule activityViewModule = this.module;
        // Fetched once per get(); the same reference is then both handed to the module and
        // returned.
        ContactDetailsNavigator contactDetailsNavigator = this.contactDetailsNavigatorProvider.get();
        // bindActivityView returns its argument unchanged, so dropping its result and returning
        // contactDetailsNavigator gives the same ContactActionListener object.
        activityViewModule.bindActivityView(contactDetailsNavigator);
        // The check runs after bindActivityView, so the module method receives the navigator
        // before null is ruled out.
        dagger.internal.Preconditions.checkNotNull(contactDetailsNavigator, "Cannot return null from a non-@Nullable @Provides method");
        return contactDetailsNavigator;
    }
}
