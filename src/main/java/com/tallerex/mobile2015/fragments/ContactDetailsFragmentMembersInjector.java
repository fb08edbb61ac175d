/*
 * Dagger members injector for ContactDetailsFragment: create wraps a presenter provider and an
 * activity provider, in that order, and injectMembers fills the fragment's presenter and activity
 * fields from them.
 */
package com.tallerex.mobile2015.fragments;

import android.app.Activity;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.tallerex.mobile2015.m.contactdetails.ContactDetailsPresenter;

public final class ContactDetailsFragmentMembersInjector
        implements MembersInjector<ContactDetailsFragment>
{
    private final Provider<Activity> activityProvider;
    private final Provider<ContactDetailsPresenter> presenterProvider;
    
    public ContactDetailsFragmentMembersInjector(Provider<ContactDetailsPresenter> presenterSource, Provider<Activity> activitySource)
    {
        presenterProvider = presenterSource;
        activityProvider = activitySource;
    }
    
    public static MembersInjector<ContactDetailsFragment> create(Provider<ContactDetailsPresenter> presenterSource, Provider<Activity> activitySource)
    {
        return new ContactDetailsFragmentMembersInjector(presenterSource, activitySource);
    }
    
    @Override
    public void injectMembers(ContactDetailsFragment fragment)
    {
        // A null fragment fails with NullPointerException before either provider is asked for a
        // value.
        if (fragment == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // get() is called on every injection, so whether fragments share a presenter or activity
        // depends on how the providers are scoped.
        fragment.presenter = presenterProvider.get();
        fragment.activity = activityProvider.get();
    }
}
