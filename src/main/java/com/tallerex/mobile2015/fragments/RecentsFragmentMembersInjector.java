package com.tallerex.mobile2015.fragments;

import com.tallerex.mobile2015.recents2.RecentCallsPresenter;

public final class RecentsFragmentMembersInjector implements c.b_2<RecentsFragment> {
    private final e.a.a_2<RecentCallsPresenter> presenterProvider;

    public RecentsFragmentMembersInjector(e.a.a_2<RecentCallsPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static c.b_2<RecentsFragment> create(e.a.a_2<RecentCallsPresenter> presenterProvider) {
        return new RecentsFragmentMembersInjector(presenterProvider);
    }

    @Override
    public void b(RecentsFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // get is called on every injection. Whether each call returns the same presenter depends
        // on the provider.
        instance.presenter = presenterProvider.get();
    }
}
