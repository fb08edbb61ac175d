package com.tallerex.mobile2015.fragments;

import android.os.Bundle;

import com.tallerex.mobile2015.di.component.FavoritesInjector;
import com.tallerex.mobile2015.model.ContactSelectionMode;

public class FavoritesListFragment extends FavoritesFragment {
	
	/**
	 * The "favoritesListMode" key must match the one read back in onCreate(Bundle).
	 */
	public static FavoritesListFragment newInstance(final ContactSelectionMode selectionMode) {
		final FavoritesListFragment fragment = new FavoritesListFragment();

		final Bundle args = new Bundle();
		args.putSerializable("favoritesListMode", selectionMode);
		fragment.setArguments(args);

		return fragment;
	}

	/**
	 * Injection runs before the mode is read, and the mode is set before super.onCreate. With no
	 * arguments the mode is left untouched; a missing key passes null.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		resolveComponent(FavoritesInjector.class).inject(this);

		final Bundle args = getArguments();
		if (args != null) {
			final ContactSelectionMode mode = (ContactSelectionMode) args.getSerializable("favoritesListMode");
			setMode(mode);
		}
		
		super.onCreate(savedInstanceState);
	}
}
