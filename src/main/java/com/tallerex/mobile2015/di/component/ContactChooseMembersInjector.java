/*
 * Field injection entry points for the contact chooser activity and for the contacts list
 * fragment.
 */
package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.activities.ContactChooseActivity;
import com.tallerex.mobile2015.fragments.ContactsListFragment;

public interface ContactChooseMembersInjector {

    void injectContactChooseActivity(ContactChooseActivity contactChooseActivity);

    void inject(ContactsListFragment contactsListFragment);
}
