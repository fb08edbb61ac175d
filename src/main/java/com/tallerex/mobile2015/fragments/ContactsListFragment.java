/*
 * Creates a contacts fragment whose mode comes from a ContactAction, and injects its dependencies
 * through the ContactChooseMembersInjector component when the fragment is created.
 */
package com.tallerex.mobile2015.fragments;

import android.os.Bundle;

import com.tallerex.mobile2015.di.component.ContactChooseMembersInjector;
import com.tallerex.mobile2015.model.ContactAction;

public class ContactsListFragment extends ContactsFragment {
	
	public static ContactsFragment newInstance(final ContactAction action) {
		final ContactsListFragment fragment = new ContactsListFragment();

		final Bundle args = new Bundle();
		// The action is stored in the arguments bundle under "contansListMode", which the
		// framework keeps when it recreates the fragment. putSerializable only accepts
		// ContactAction because it is Serializable.
		args.putSerializable("contansListMode", action);
		fragment.setArguments(args);

		return fragment;
	}

	/**
	 * Injects before super.onCreate, so injected fields are set when parent setup runs.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		resolveComponent(ContactChooseMembersInjector.class).inject(this);
		super.onCreate(savedInstanceState);
	}
}
