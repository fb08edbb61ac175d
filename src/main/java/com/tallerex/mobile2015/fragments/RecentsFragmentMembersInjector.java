/*
 * Dagger members injector that fills RecentsFragment.presenter from a provider. create only wraps
 * the provider in a new injector. injectMembers rejects a null instance with NullPointerException
 * and otherwise calls the provider on every invocation, so whether repeated injections share one
 * presenter depends on the provider's scope.
 */
package com.tallerex.mobile2015.fragments;

import com.tallerex.mobile2015.recents2.RecentCallsPresenter;

public final class RecentsFragmentMembersInjector implements dagger.MembersInjector<RecentsFragment> {
    private final javax.inject.Provider<RecentCallsPresenter> presenterProvider;

    public RecentsFragmentMembersInjector(javax.inject.Provider<RecentCallsPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static dagger.MembersInjector<RecentsFragment> create(javax.inject.Provider<RecentCallsPresenter> presenterProvider) {
        return new RecentsFragmentMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(RecentsFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Overwrites any presenter already set, so injecting the same fragment twice replaces the
        // earlier instance.
        instance.presenter = presenterProvider.get();
    }
}
