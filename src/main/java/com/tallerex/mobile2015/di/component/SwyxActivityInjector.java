/*
 * Declares six injection entry points, one for SwyxActivity and one each for five fragment types.
 * Each fills an existing object's injected members.
 */
package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.activities.SwyxActivity;
import com.tallerex.mobile2015.fragments.ContactsModeFragment;
import com.tallerex.mobile2015.fragments.DialpadMoreFragment;
import com.tallerex.mobile2015.fragments.InjectedFavoritesFragment;
import com.tallerex.mobile2015.fragments.MoreFragment;
import com.tallerex.mobile2015.fragments.RecentsFragment;

public interface SwyxActivityInjector {
    /**
     * Every implementing component must define all six methods, so adding a type here means adding
     * its method there too.
     */
    void injectSwyxActivity(SwyxActivity mainActivity);

    void injectRecentsFragment(RecentsFragment recentsFragment);

    void injectContactsModeFragment(ContactsModeFragment contactsModeFragment);

    void injectDialpadMoreFragment(DialpadMoreFragment dialpadMoreFragment);

    void injectFavoritesFragment(InjectedFavoritesFragment favoritesFragment);

    void injectMoreFragment(MoreFragment moreFragment);
}
