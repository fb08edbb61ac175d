/*
 * Shows the More menu as a list of string labels and opens the matching screen or help page when
 * an item is tapped. The list starts without a groups entry. onCreateView subscribes a
 * LoginSubscriber to the event bus; a login event makes onLoggedIn refresh the ContactListLoader,
 * which reports back through onContactsLoaded, and at least one group switches the list to the
 * labels that include groups. onDestroyView removes both subscriptions. The fields filled during
 * onCreate must be set before onCreateView uses them.
 */
package com.tallerex.mobile2015.fragments;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.tallerex.mobile2015.R;
import com.tallerex.mobile2015.activities.GroupsActivity;
import com.tallerex.mobile2015.activities.PrivacyActivity;
import com.tallerex.mobile2015.activities.SettingsActivity;
import com.tallerex.mobile2015.activities.TermsAndConditionsActivity;
import com.tallerex.mobile2015.activities.VersionInfoActivity;
import com.tallerex.mobile2015.contacts.ContactListLoader;
import com.tallerex.mobile2015.core.eventbus.EventBus;
import com.tallerex.mobile2015.details.sync.ContactsCallback;
import com.tallerex.mobile2015.details.sync.ContactsSubscriber;
import com.tallerex.mobile2015.details.sync.LoginSubscriber;
import com.tallerex.mobile2015.di.component.SwyxActivityInjector;
import com.tallerex.mobile2015.helper.AccountSettings;
import com.tallerex.mobile2015.model2.ValueLabel;

import java.util.List;

public class MoreFragment extends AbstractAppFragment implements AdapterView.OnItemClickListener, LoginSubscriber.LoginCallback, ContactsCallback {

    /**
     * Supplies the online help address used by openHelp.
     */
    AccountSettings settings;
    /**
     * Injected activity used as the context for adapters and intents.
     */
    Activity activity;

    /**
     * Loader whose group results decide whether the groups item is shown.
     */
    ContactListLoader groupsManager;
    /**
     * Event bus that delivers the login event to listener.
     */
    EventBus listenerRegistry;

    /**
     * Labels behind the current adapter; onItemClick indexes them by position, so they are always
     * replaced together with the adapter.
     */
    private String[] itemLabels;
    private ListView itemList;
    /**
     * Kept so the same subscriber instance can be removed in onDestroyView.
     */
    private LoginSubscriber listener;

    private void showGroupsItems() {
        System.out.println("MoreFragment - 'groups' element will be displayed");

        itemLabels = getResources().getStringArray(R.array.more_items_including_groups);
        // A new adapter is built on each switch instead of changing the old one's data.
        ArrayAdapter<String> itemListAdapter = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, itemLabels);
        itemList.setAdapter(itemListAdapter);
        itemList.setOnItemClickListener(this);
    }

    private void hideGroupsItems() {
        System.out.println("MoreFragment - 'groups' element will be hidden");

        itemLabels = getResources().getStringArray(R.array.more_items_without_groups);
        ArrayAdapter<String> itemListAdapter = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, itemLabels);
        itemList.setAdapter(itemListAdapter);
        itemList.setOnItemClickListener(this);
    }

    /**
     * Opens the help page in an external viewer, in a separate task that is kept out of the back
     * stack.
     */
    private void openHelp() {
        // The help link comes from getOnlineHelpUri. A null or empty value falls back to the bundled
        // url_help string.
        String url = settings.getOnlineHelpUri();
        if (url == null || url.isEmpty()) {
            url = getResources().getString(R.string.url_help);
        }
        logger.info("Open help " + url);
        try {
            final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            // When no installed app can handle the URI, nothing opens and no error is shown; this
            // also avoids the exception startActivity would throw.
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                startActivity(intent);
            }
        } catch (Exception e) {
            logger.error("Unable to open external help " + url, e);
        }

    }

    private void refreshItems(boolean withGroups) {
        System.out.println("MoreFragment - elements of list will be refreshed");
        if (withGroups) {
            showGroupsItems();
        } else {
            hideGroupsItems();
        }

    }

    /**
     * Both subscriptions are removed with the view, so late login or group results cannot reach
     * refreshItems after itemList is gone.
     */
    @Override
    public void onDestroyView() {
        System.out.println("MoreFragment - onDestroyView");
        listenerRegistry.unsubscribe2(listener);
        groupsManager.unsubscribe();
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                              ViewGroup container, Bundle savedInstanceState) {
        System.out.println("MoreFragment - onCreateView");
        // The layout's root view must be the ListView itself, because it is cast and returned
        // directly.
        itemList = (ListView) inflater.inflate(R.layout.frag_more, container, false);
        // The list gets labels before any login event, so it is never empty while groups are
        // loading.
        hideGroupsItems();
        listener = new LoginSubscriber(this);
        // The subscription comes after itemList is set, so a group result that comes back because
        // of a login already finds the list.
        listenerRegistry.subscribe2(listener);
        return itemList;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection follows super.onCreate here, but it still finishes before onCreateView reads
        // settings, groupsManager and listenerRegistry.
        resolveComponent(SwyxActivityInjector.class).injectMoreFragment(this);
        System.out.println("MoreFragment - onCreate");
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Items are matched by label text, not by position: a label equal to
        // getString(R.string.help) opens help wherever it sits, and a label that matches none of
        // the strings shows a toast.
        String selectedItem = itemLabels[i];
        logger.info("Select item " + selectedItem);
        if (selectedItem.equals(getString(R.string.configuration))) {
            startActivity(new Intent(activity, SettingsActivity.class));
        } else if (selectedItem.equals(getString(R.string.groups))) {
            startActivity(new Intent(activity, GroupsActivity.class));
        } else if (selectedItem.equals(getString(R.string.termsandconditions))) {
            startActivity(new Intent(activity, TermsAndConditionsActivity.class));
        } else if (selectedItem.equals(getString(R.string.privacy))) {
            startActivity(new Intent(activity, PrivacyActivity.class));
        } else if (selectedItem.equals(getString(R.string.versioninfo))) {
            startActivity(new Intent(activity, VersionInfoActivity.class));
        } else if (selectedItem.equals(getString(R.string.help))) {
            openHelp();
        } else {
            Toast.makeText(getActivity(), "Not yet implemented", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onLoggedIn() {
        System.out.println("MoreFragment - login event received");
        // A new ContactsSubscriber is set before each refresh, so the loaded groups come back to
        // this fragment's onContactsLoaded.
        groupsManager.setSubscriber(new ContactsSubscriber(this));
        groupsManager.refresh();
    }

    @Override
    public void onContactsLoaded(List<ValueLabel> groupsData) {
        System.out.println("MoreFragment - onGroupsFetched");
        // The list must not be null: one or more groups shows the groups item, and an empty list
        // hides it again.
        refreshItems(groupsData.size() > 0);
    }

    /**
     * A failed load leaves the list showing whatever labels it already had.
     */
    @Override
    public void onError(Throwable error) {
        System.out.println("MoreFragment - onGroupsFetchFailed");
    }

}
