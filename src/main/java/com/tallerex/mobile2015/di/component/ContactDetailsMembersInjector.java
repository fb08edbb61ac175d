/*
 * Field injection entry points for the contact details activity and fragment;
 * DaggerContactDetailsComponent implements both by delegating to its members injectors.
 */
package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.activities.ContactDetailsActivity;
import com.tallerex.mobile2015.fragments.ContactDetailsFragment;

public interface ContactDetailsMembersInjector {

    void injectContactDetailsActivity(ContactDetailsActivity contactDetailsActivity);

    void injectContactDetailsFragment(ContactDetailsFragment contactDetailsFragment);
}
