package com.tallerex.mobile2015.fragments;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.tallerex.mobile2015.R;
import com.tallerex.mobile2015.binding.ContactSearchBinding;
import com.tallerex.mobile2015.dialing.KeyboardUtils;
import com.tallerex.mobile2015.logging.Log2;
import com.tallerex.mobile2015.presenter2.ContactsPresenter;
import com.tallerex.mobile2015.model.ContactAction;
import com.tallerex.mobile2015.model.ContactsViewModel;
import com.tallerex.mobile2015.model.RecylerViewDividerItemDecoration;
import com.tallerex.mobile2015.view.DialogView;

/**
 * Lists contacts with a search bar. The presenter drives lifecycle events and supplies the bound
 * view model.
 */
public class ContactsFragment extends AbstractAppFragment implements DialogView {

    RecyclerView contactRecyclerView;
    SearchView searchView;

    private final Log2 logger3 = Log2.forClass(ContactsFragment.class);
    private ContactSearchBinding binding;
    /**
     * Kept from onCreateView so refresh can bind views against it.
     */
    private View rootView;
    ContactsPresenter presenter;


    @Override public void Aa() {
        super.Aa();
        logger3.debug("onDestroy()");
    }

    @Override public void Ca() {
        logger3.debug("onDestroyView()");

        // The superclass runs first, then the presenter detaches this view.
        super.Ca();
        presenter.onViewDestroyed2(this);
    }

    @Override public void Fa() {
        logger3.debug("onResume()");

        super.Fa();
        presenter.onViewVisible2(this);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        logger3.debug("onCreateView()");

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_contacts, container, false);
        rootView = binding.g();
        return binding.g();
    }

    @Override public void c(Bundle savedInstanceState) {
        logger3.debug("onCreate() " + savedInstanceState);

        super.c(savedInstanceState);
        // Stays null when X() returns null or holds no value under the key. The key must match the
        // one used when the arguments were filled.
        ContactAction contactAction = null;
        if (X() != null) {
            contactAction = (ContactAction) X().getSerializable("contansListMode");
        }
        presenter.onCreate(this, savedInstanceState, contactAction);
    }

    @Override public void e(Bundle outState) {
        logger3.debug("onSaveInstanceState()");

        super.e(outState);
    }

    @Override public void f(Bundle savedInstanceState) {
        logger3.debug("onViewStateRestored()");

        super.f(savedInstanceState);
    }

    @Override public void retry() {
        // Only hides the keyboard.
        logger3.debug("hideKeyboad()");
        KeyboardUtils.hideKeyboard(r());
    }

    @Override public void onViewCreated(final View view, Bundle savedInstanceState) {
        logger3.debug("onViewCreated()");

        super.onViewCreated(view, savedInstanceState);
        presenter.onViewCreated6(this, savedInstanceState);
    }

    @Override public void hideMessage() {
        // Always shows the same fixed failure toast.
        Toast.makeText(r(), "Failed to retrieve contacts", Toast.LENGTH_LONG).show();
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        logger3.debug("onActivityResult()");
        // Only RESULT_OK is acted on: the result and data are copied onto r(), and r() is
        // finished. Other results are ignored.
        if (resultCode == Activity.RESULT_OK) {
            r().setResult(Activity.RESULT_OK,data);
            r().finish();
        }
    }

    @Override public void refresh() {
        // Must precede the field uses below, which are null until bound.
        ButterKnife.bind(this, rootView);
        // Declares that the list's size does not depend on adapter content.
        contactRecyclerView.setHasFixedSize(true);
        contactRecyclerView.a(new RecylerViewDividerItemDecoration(ContextCompat.c(r(), R.drawable.recylerview_divider_line)));
        contactRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Clearing focus keeps the search field from holding the keyboard on refresh.
        searchView.clearFocus();
    }

    @Override public void showMessage(ContactsViewModel contactsViewModel) {
        // A null view model throws here at toString.
        logger3.debug("bindViewModel() " + contactsViewModel.toString());
        binding.setModel(contactsViewModel);
    }
}
