/*
 * Holds the state of the contact list screen: the current source, the search text, the loaded
 * items and the visibility flags for progress, empty message and content. Two listeners built in
 * the constructor write the source and the search text back into this object and then call the
 * delegate. setQueriedContacts2 replaces the list, assigns actionListener to each item and
 * refreshes the adapter. onContactsUpdated2 and updateEmptyState recompute the empty and content
 * flags from the current list.
 */
package com.tallerex.mobile2015.model;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.widget.AdapterView;
import android.widget.SearchView;

import com.tallerex.mobile2015.adapters.ContactListAdapter;
import com.tallerex.mobile2015.contacts.model.ContactSource;
import com.tallerex.mobile2015.logging.Log2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Domain POJO representing a ContactsViewModel
 */
public class ContactsViewModel implements Serializable {

    private static final Log2 log = Log2.forClass(ContactsViewModel.class);

    /**
     * SearchQueryListener calls this without a null check, so it must be set before the search
     * view reports text. The source listener does check for null.
     */
    public transient ContactsViewModelDelegate delegate;

    // Adapters
    public transient ContactListAdapter contactAdapter;

    // Listeners
    public transient SearchView.OnQueryTextListener searchQueryChangeListener;
    public transient AdapterView.OnItemSelectedListener contactsSourceSelectedListener;
    public transient ContactActionListener actionListener;

    // Flags
    public boolean xingContactsEnabled;
    public boolean localContactsEnabled;
    /**
     * Only when this is true does onContactsUpdated2 tell the adapter to redraw.
     */
    public boolean shouldRedraw;

    // ContactAction
    public ContactAction contactsListMode;

    // Contact source
    public ObservableField<ContactSource> contactsSource = new ObservableField<>(ContactSource.ALL_SORUCES);

    // Query
    public String searchQuery;

    // Observables
    public ObservableBoolean isFetchProgressVisible = new ObservableBoolean();
    public ObservableBoolean isEmptyMessageVisible = new ObservableBoolean();
    public ObservableBoolean isContentVisible = new ObservableBoolean();

    // List
    public List<ContactItem> contactList;

    /**
     * The list must exist before createAdapter2 hands it to the adapter.
     */
    public ContactsViewModel() {
        this.contactList = new ArrayList<>();

        createAdapter2();
    }

    private void createAdapter2() {
        log.debug("createAdapter()");
        contactAdapter =
                new ContactListAdapter();
        contactAdapter.setItems(this.contactList);

        // Both listeners keep a reference to this view model and write into it directly.
        createSourceListener();
        createSearchListener();
    }

    private void createSearchListener() {
        this.searchQueryChangeListener = new SearchQueryListener(this);
    }

    private void createSourceListener() {
        this.contactsSourceSelectedListener = new ContactsSourceSelectedListener(this);
    }

    /**
     * Null or empty input empties contactList and the adapter and switches to the empty message.
     */
    public void setQueriedContacts2(List<ContactItem> contacts) {
        log.debug("setQueriedContacts()");
        if (contacts == null || contacts.isEmpty()) {
            this.isContentVisible.set(false);
            this.isEmptyMessageVisible.set(true);
            this.contactList = new ArrayList<>();
            this.contactAdapter.setItems(contactList);
            return;
        }

        // Copies the input, so later changes to the caller's list do not alter contactList.
        this.contactList = new ArrayList<>(contacts);
        this.isEmptyMessageVisible.set(false);
        this.isContentVisible.set(true);

        // Setup delegates
        for (ContactItem contact : contactList) {
            // actionListener must be set before this call. Items loaded earlier keep whatever
            // listener they had.
            contact.delegate = actionListener;
        }
        this.contactAdapter.setItems(contactList);
    }

    public void onContactsUpdated2() {
        log.debug("onContactsUpdated(): shouldRedraw: " + shouldRedraw);

        // Follows the same flag rule as updateEmptyState: an empty list shows the empty message
        // and hides the content.
        if (contactList.isEmpty()) {
            isContentVisible.set(false);
            isEmptyMessageVisible.set(true);
        } else {
            isContentVisible.set(true);
            isEmptyMessageVisible.set(false);
        }

        // Refresh list
        if (shouldRedraw) {
            // When shouldRedraw is false, the flags still change but the adapter is not notified.
            contactAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public String toString() {
        return "ContactsViewModel{" +
                "delegate=" + delegate +
                ", contactRecyclerViewAdapter=" + contactAdapter +
                ", xingContactsEnabled=" + xingContactsEnabled +
                ", localContactsEnabled=" + localContactsEnabled +
                ", contactsListMode=" + contactsListMode +
                ", contactsSource=" + contactsSource.get().name() +
                ", searchQuery='" + searchQuery + '\'' +
                ", isFetchProgressVisible=" + isFetchProgressVisible.get() +
                ", isEmptyMessageVisible=" + isEmptyMessageVisible.get() +
                ", contactList=" + contactList +
                ", searchQueryChangeListener=" + searchQueryChangeListener +
                ", contactsSourceSelectedListener=" + contactsSourceSelectedListener +
                '}';
    }


    /**
     * Update Empty State view of ContactVVM
     */
    public void updateEmptyState() {
        // Unlike onContactsUpdated2, this never notifies the adapter.
        if (contactList.isEmpty()) {
            isContentVisible.set(false);
            isEmptyMessageVisible.set(true);
        } else {
            isContentVisible.set(true);
            isEmptyMessageVisible.set(false);
        }

    }


    /**
     * delegate methods
     */
    public interface ContactsViewModelDelegate {
        /**
         * Called after the source listener has set contactsSource and cleared contactList.
         */
        void onSourceChanged();

        /**
         * Called after searchQuery already holds the new text.
         */
        void onSearchChanged();
    }

}
