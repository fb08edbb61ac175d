/*
 * Shows one contact's details in two pager pages, a numbers list and a recents page, and forwards
 * lifecycle events and user actions to a ContactDetailsPresenter. onCreate injects the presenter,
 * and onCreateView inflates a data-binding layout. onViewCreated hands the view and the mode to
 * the presenter, and each onResume loads the contact by key or by fallback number. refresh binds
 * the view fields, sets up the tabs, the lists and the selection buttons, and then calls
 * finishView. The view fields stay null until refresh has run, so finishView and setVisible depend
 * on it. Several package-level listener classes reach into presenter and finishView directly.
 */
package com.tallerex.mobile2015.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.ButterKnife;

import com.tallerex.mobile2015.R;
import com.tallerex.mobile2015.binding.ContactDetailsBaseBinding;
import com.tallerex.mobile2015.di.component.ContactDetailsMembersInjector;
import com.tallerex.mobile2015.logging.Log2;
import com.tallerex.mobile2015.m.contactdetails.ContactDetailsPresenter;
import com.tallerex.mobile2015.model.ContactDetailsMode;
import com.tallerex.mobile2015.model.ContactDetailsViewModel;
import com.tallerex.mobile2015.model.RecylerViewDividerItemDecoration;
import com.tallerex.mobile2015.view.SettingsView;

public class ContactDetailsFragment extends BaseFragment implements SettingsView, TabLayout.OnTabSelectedListener {
    private static final Log2 logger2 = Log2.forClass(ContactDetailsFragment.class);

    /**
     * These view fields are written by ContactDetailsFragment$$ViewBinder during refresh and
     * nulled by its unbinder; they are package-private so that binder can assign them.
     */
    RecyclerView mDetailListView;
    RecyclerView mRecentListView;
    TabLayout numberRecentsTabLayout;
    ViewGroup deleteRecentsPanel;
    ViewPager numberRecentsViewPager;
    Button cancelSelectionButton;
    Button selectAllButton;
    AppCompatImageButton deleteSelectionButton;

    /**
     * Package-private so the injector can fill it and the click listeners in this package can call
     * it.
     */
    ContactDetailsPresenter presenter;

    /**
     * Read only in onViewCreated, so setMode must be called before the view is created to reach
     * the presenter; until then UNDEFINED is passed.
     */
    private ContactDetailsMode mode = ContactDetailsMode.UNDEFINED;
    /**
     * Null until setContactKey receives a non-null value; while null, onResume builds the contact
     * from fallbackKey instead.
     */
    private String contactKey;
    /**
     * Defaults to the empty string; setFallbackKey stores null as given, and onResume then passes
     * that null on.
     */
    private String fallbackKey = "";
    private ContactDetailsBaseBinding binding;

    Activity activity;

    /**
     * Fills presenter, which stays null until this runs; onCreate calls it before anything else.
     */
    private void injectDependencies() {
        resolveComponent(ContactDetailsMembersInjector.class).injectContactDetailsFragment(this);
    }


    /**
     * Opened by DeleteSelectionClickListener. OK runs DeleteConfirmClickListener, which deletes
     * the calls, stops loading and calls finishView; Cancel only closes the dialog.
     */
    final void showDeleteDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(R.string.recents_delete_dialog_title);
        builder.setMessage(R.string.recents_delete_dialog_message);

        builder.setPositiveButton(android.R.string.ok, new DeleteConfirmClickListener(this));
        builder.setNegativeButton(android.R.string.cancel, new DeleteCancelClickListener(this));
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    @Override public void onDestroy() {
        presenter.destroyProxies();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is told after super.onDestroyView, once the fragment's own view teardown
        // has run.
        presenter.onViewDestroyed(this);
    }

    @Override public void onResume() {
        super.onResume();
        presenter.onViewVisible(this);
        // Runs on every onResume call, so the contact is reloaded each time. A set key wins over
        // fallbackKey.
        if (contactKey != null) {
            presenter.loadContact(contactKey);
        } else {
            presenter.createContactFromNumber(fallbackKey);
        }
    }

    public void backButtonClicked() {
        activity.onBackPressed();
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        injectDependencies();
        logger2.debug("onCreate");
        super.onCreate(savedInstanceState);
    }

    public void setContactKey(String contactKey) {
        logger2.debug("setContactKey: " + contactKey);
        // A null key is ignored, so once a key is set it cannot be cleared and every later
        // onResume keeps loading that contact.
        if (contactKey != null) {
            this.contactKey = contactKey;
        }
    }

    public void setFallbackKey(String fallbackKey) {
        this.fallbackKey = fallbackKey;
    }

    @Override
    public void finishView() {
        // The delete-recents panel is visible only while the presenter reports a contact;
        // otherwise it is GONE and takes no layout space.
        if(presenter.hasContact()){
            deleteRecentsPanel.setVisibility(View.VISIBLE);
        }else{
            deleteRecentsPanel.setVisibility(View.GONE);
        }
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.frag_contact_details, container, false);
        return binding.getRoot();
    }

    @Override public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The mode is pushed after presenter.onViewCreated, so the presenter already has the view
        // when the mode arrives; a later setMode does not reach it until the view is created
        // again.
        presenter.onViewCreated(this, savedInstanceState);
        presenter.setDetailsMode(mode);
    }

    @Override public void onTabSelected(TabLayout.Tab tab) {
        // Only when tab.getPosition() is 0 is loading switched off; other tabs do nothing.
        boolean contactTab = tab.getPosition() == 0;
        if (contactTab) {
            presenter.setLoading(false);
        }
    }

    @Override
    public void refresh() {
        // Must come first: every field used below is null until this bind assigns it from the
        // binding's root.
        ButterKnife.bind(this, binding.getRoot());

        // The adapter serves pages that already exist inside the inflated layout, rather than
        // inflating new ones.
        ContactDetailsPagerAdapter adapter = new ContactDetailsPagerAdapter(binding.getRoot());
        numberRecentsViewPager.setAdapter(adapter);
        numberRecentsTabLayout.setTabMode(TabLayout.MODE_FIXED);
        numberRecentsTabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
        // setupWithViewPager builds the tabs from the adapter's getCount and getPageTitle, so
        // there are exactly two tabs, titled profile and recents.
        numberRecentsTabLayout.setupWithViewPager(numberRecentsViewPager);
        numberRecentsTabLayout.addOnTabSelectedListener(this);

        mDetailListView.addItemDecoration(new RecylerViewDividerItemDecoration(ContextCompat.getDrawable(getActivity(), R.drawable.recylerview_divider_line)));
        mDetailListView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mRecentListView.addItemDecoration(new RecylerViewDividerItemDecoration(ContextCompat.getDrawable(getActivity(), R.drawable.recylerview_divider_line)));
        mRecentListView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        cancelSelectionButton.setOnClickListener(new CancelSelectionClickListener(this));

        selectAllButton.setOnClickListener(new SelectAllClickListener(this));

        deleteSelectionButton.setOnClickListener(new DeleteSelectionClickListener(this));

        // Run last, after deleteRecentsPanel has been bound above, so the panel reflects whether
        // the presenter has a contact.
        finishView();
    }

    @Override
    public void setVisible(boolean visible) {
        // true gives the delete button the Sea_Blue tint and enables it; false tints it Grey30 and
        // disables it, so clicks no longer open the dialog.
        if (visible) {
            deleteSelectionButton.setColorFilter(ContextCompat.getColor(getContext(), R.color.Sea_Blue));
            deleteSelectionButton.setEnabled(true);
        } else {
            deleteSelectionButton.setColorFilter(ContextCompat.getColor(getContext(), R.color.Grey30));
            deleteSelectionButton.setEnabled(false);
        }
    }

    @Override public void showPhone(ContactDetailsViewModel viewModel) {
        binding.setModel(viewModel);
    }

    public void setMode(ContactDetailsMode mode) {
        this.mode = mode;
        logger2.debug("Contact details mode " + mode);
    }

    @Override public void onTabReselected(TabLayout.Tab tab) {}

    @Override public void onTabUnselected(TabLayout.Tab tab) {}

    private class ContactDetailsPagerAdapter extends PagerAdapter {

        private final View rootView;

        public ContactDetailsPagerAdapter(View rootView) {
            this.rootView = rootView;
        }

        /**
         * Positions 0 and 1 map to views found by id in the root layout, and they are not added to
         * container here; any other position throws IllegalArgumentException.
         */
        @Override public Object instantiateItem(ViewGroup container, int position) {
            switch (position) {
                case 0:
                    return rootView.findViewById(R.id.contact_details_numbers_list);
                case 1:
                    return rootView.findViewById(R.id.contact_details_recents_page);
                default:
                    throw new IllegalArgumentException();
            }

        }

        @Override public int getCount() {
            return 2;
        }

        /**
         * instantiateItem returns the page view itself, so a page matches its key object only by
         * identity.
         */
        @Override public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Tab titles come from string resources; any other position falls back to PagerAdapter's
         * default, which is null.
         */
        @Override public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return ContactDetailsFragment.this.getString(R.string.contact_page_profile);
                case 1:
                    return ContactDetailsFragment.this.getString(R.string.contact_page_recents);

                default:
                    return super.getPageTitle(position);
            }
        }
    }



}
