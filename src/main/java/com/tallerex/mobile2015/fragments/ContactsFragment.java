/*
 * Shows a searchable contact list and forwards each lifecycle step to a ContactsPresenter.
 * onCreate reads an optional ContactAction from the arguments and passes it to
 * presenter.onCreated. onCreateView inflates the data-binding layout and keeps its root.
 * onViewCreated, onResume and onDestroyView notify the presenter in turn. refresh binds the list
 * and the search view against that root and configures the list, so it depends on onCreateView
 * having run. showMessage pushes a ContactsViewModel into the binding, hideMessage shows a failure
 * toast, and onActivityResult passes an OK result up to the hosting activity and finishes it.
 */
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

public class ContactsFragment extends AbstractAppFragment implements DialogView {

    RecyclerView contactRecyclerView;
    SearchView searchView;

    private final Log2 logger3 = Log2.forClass(ContactsFragment.class);
    private ContactSearchBinding binding;
    private View rootView;
    /**
     * Not assigned anywhere in this class, yet onCreate already calls it, so it must be set on the
     * fragment before onCreate runs.
     */
    ContactsPresenter presenter;


    @Override public void onDestroy() {
        super.onDestroy();
        logger3.debug("onDestroy()");
    }

    @Override public void onDestroyView() {
        logger3.debug("onDestroyView()");

        super.onDestroyView();
        presenter.onViewDestroyed(this);
    }

    @Override public void onResume() {
        logger3.debug("onResume()");

        super.onResume();
        presenter.onResumeView(this);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        logger3.debug("onCreateView()");

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_contacts, container, false);
        // Kept so refresh can bind fields against the same root that was returned to the
        // framework.
        rootView = binding.getRoot();
        return binding.getRoot();
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        logger3.debug("onCreate() " + savedInstanceState);

        super.onCreate(savedInstanceState);
        // Stays null when getArguments() returns null or holds no value under the key. The key must match the
        // one used when the arguments were filled.
        ContactAction contactAction = null;
        if (getArguments() != null) {
            contactAction = (ContactAction) getArguments().getSerializable("contansListMode");
        }
        // Called after super.onCreate with the saved state and the action, which may be null.
        presenter.onCreated(this, savedInstanceState, contactAction);
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        logger3.debug("onSaveInstanceState()");

        super.onSaveInstanceState(outState);
    }

    @Override public void onViewStateRestored(Bundle savedInstanceState) {
        logger3.debug("onViewStateRestored()");

        super.onViewStateRestored(savedInstanceState);
    }

    /**
     * Only hides the soft keyboard of the hosting activity; no request is repeated and the
     * presenter is not called.
     */
    @Override public void retry() {
        logger3.debug("hideKeyboad()");
        KeyboardUtils.hideKeyboard(getActivity());
    }

    @Override public void onViewCreated(final View view, Bundle savedInstanceState) {
        logger3.debug("onViewCreated()");

        super.onViewCreated(view, savedInstanceState);
        presenter.onViewCreated(this, savedInstanceState);
    }

    @Override public void hideMessage() {
        // Shows a fixed long toast about failed contact loading; the view model and the list are
        // left unchanged.
        Toast.makeText(getActivity(), "Failed to retrieve contacts", Toast.LENGTH_LONG).show();
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        logger3.debug("onActivityResult()");
        // Only RESULT_OK is acted on: the result and data are copied onto getActivity(), and getActivity() is
        // finished. Other results are ignored.
        if (resultCode == Activity.RESULT_OK) {
            getActivity().setResult(Activity.RESULT_OK,data);
            getActivity().finish();
        }
    }

    @Override public void refresh() {
        // Binds against rootView from onCreateView; before that, rootView is null and the fields
        // used below cannot be found.
        ButterKnife.bind(this, rootView);
        // Tells the RecyclerView that its own size does not change when the adapter's content
        // changes, so an item update does not trigger a relayout of the list itself.
        contactRecyclerView.setHasFixedSize(true);
        contactRecyclerView.addItemDecoration(new RecylerViewDividerItemDecoration(ContextCompat.getDrawable(getActivity(), R.drawable.recylerview_divider_line)));
        contactRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Drops focus from the search field so it is not left focused after the list is set up.
        searchView.clearFocus();
    }

    @Override public void showMessage(ContactsViewModel contactsViewModel) {
        // contactsViewModel must not be null, because toString is called on it for this log line
        // before it is bound.
        logger3.debug("bindViewModel() " + contactsViewModel.toString());
        binding.setModel(contactsViewModel);
    }
}
