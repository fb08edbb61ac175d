/*
 * Binding helpers for list screens. They feed recent calls and the filter mode into a
 * RecentsAdapter2, add a divider for vertical lists, choose the empty-list message by contact
 * source and permissions, and tint a progress spinner.
 */
package com.tallerex.mobile2015.contacts.binding;

import android.graphics.PorterDuff;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tallerex.mobile2015.R;
import com.tallerex.mobile2015.adapters.RecentsAdapter2;
import com.tallerex.mobile2015.contacts.model.ContactSource;
import com.tallerex.mobile2015.calls.recent.RecentCall;
import com.tallerex.mobile2015.model.RecylerViewDividerItemDecoration;

import java.util.List;

public class ListViewBinder {
	public static void setItems(RecyclerView view, List<RecentCall> calls) {
		// The cast assumes the RecyclerView's adapter is a RecentsAdapter2; when no adapter is set
		// yet, the items are dropped.
		RecentsAdapter2 adapter = (RecentsAdapter2)view.getAdapter();
		if (adapter != null) {
			adapter.setItems(calls);
		}
	}

	/**
	 * Only orientation value 1 gets a divider; any other value leaves the list unchanged.
	 */
	public static void addDivider(RecyclerView view, int orientation) {
		// vertical orientation
		if (orientation == 1) {
			view.addItemDecoration(new RecylerViewDividerItemDecoration(ContextCompat.getDrawable(view.getContext(),R.drawable.recylerview_divider_line)));
		}
	}

	/**
	 * hasChanged true selects filter mode 1, false selects mode 2, and the adapter is refreshed
	 * after either.
	 */
	public static void updateAdapterMode(RecyclerView view, boolean hasChanged) {
		RecentsAdapter2 adapter = (RecentsAdapter2)view.getAdapter();
		if (adapter != null) {
			if (hasChanged) {
				adapter.setFilterMode(1);
			} else {
				adapter.setFilterMode(2);
			}
			adapter.refresh();
		}
	}

	/**
	 * Sources gated by a permission flag show their empty text when the flag is set and a
	 * no-access text otherwise; the other three sources share the generic empty text.
	 */
	public static void setEmptyText(TextView textView, ContactSource contactSource, boolean localPermissions, boolean xingPermissions) {
		switch (contactSource) {
			case SWYX:
				textView.setText(R.string.contacts_list_empty);
				break;
			case LOCAL:
				if(localPermissions) {
					textView.setText(R.string.contacts_list_empty_local);
				} else {
					textView.setText(R.string.contacts_list_noaccess_local);
				}
				break;
			case XING:
				if(xingPermissions) {
					textView.setText(R.string.contacts_list_empty_xing);
				} else {
					textView.setText(R.string.contacts_list_noaccess_xing);
				}
				break;
			case SWYX_GLOBAL:
				textView.setText(R.string.contacts_list_empty);
				break;
			case ALL_SORUCES:
				textView.setText(R.string.contacts_list_empty);
				break;
		}
	}

	public static void tintProgress(ProgressBar progressBar, int tintColor) {
		// MULTIPLY combines the spinner drawable's colors with tintColor instead of replacing
		// them.
		progressBar.getIndeterminateDrawable().setColorFilter(tintColor, PorterDuff.Mode.MULTIPLY);
	}
}
