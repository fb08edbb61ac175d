/*
 * Backs the recent-calls screen through data binding: items holds the rows, and each row's
 * imageObservable is its selection flag. toggleSelection enters selection mode, and while it lasts
 * showContacts ignores new lists so selected rows stay in place; cancelSelection and onCompleted
 * leave that mode. refreshSelectionState marks either every row or only unanswered incoming ones,
 * depending on autoSelect, and hasSelectedItems follows the result. The presenter passed in serves
 * as the delete, presence and call callback, so it must implement all three interfaces.
 */
package com.tallerex.mobile2015.calls.recent;

import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.support.v7.widget.LinearLayoutManager;

import com.tallerex.mobile2015.adapters.RecentsAdapter2;
import com.tallerex.mobile2015.callbacks.PresenceChangeListener;
import com.tallerex.mobile2015.calls.CallDirection;
import com.tallerex.mobile2015.calls.CallState;
import com.tallerex.mobile2015.recents2.RecentCallsPresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RecentCallsViewModel implements RecentCallsView {

    private CallItemCallback callItemCallback;
    private PresenceChangeListener navigator;
    private ListCallback listener;
    public final ObservableField<List<RecentCall>> items;
    public final ObservableField<Integer> pendingCount;
    public ObservableBoolean selecting;
    public ObservableBoolean autoSelect;
    public ObservableBoolean hasSelectedItems;
    public RecentsAdapter2 adapter;
    public LinearLayoutManager layoutManager;
    public boolean autoSelectEnabled = true;
    public ObservableBoolean expandedState = new ObservableBoolean(false);

    public interface CallItemCallback {
        void callNumber(com.tallerex.mobile2015.calls.RecentCall call);
    }

    public interface ListCallback {
        void onDeleteRequested();
    }

    public RecentCallsViewModel(RecentCallsPresenter presenter, Context context) {
        listener = presenter;
        // Starts with an empty list so that loops over items.get() work before the first load.
        items = new ObservableField(Collections.emptyList());
        pendingCount = new ObservableField<>();
        selecting = new ObservableBoolean();
        autoSelect = new ObservableBoolean(true);
        hasSelectedItems = new ObservableBoolean(false);
        adapter = new RecentsAdapter2(this);
        // Stable ids let the RecyclerView keep row views across the frequent notifyDataSetChanged
        // calls.
        adapter.setHasStableIds(true);
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        navigator = presenter;
        callItemCallback = presenter;
    }

    /**
     * Sets the header flag true at the first selected row found, and false if none is selected or
     * the list is empty.
     */
    private void updateHeaderSelection() {
        for (RecentCall item : items.get()) {
            if (item.imageObservable.get()) {
                hasSelectedItems.set(true);
                return;
            }
        }
        hasSelectedItems.set(false);
    }

    private void selectAllItems() {
        for (RecentCall item : items.get()) {
            item.imageObservable.set(true);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Selects only unanswered incoming rows and clears the rest, e.g. a missed incoming call is
     * selected, while an accepted incoming call or any outgoing call is not. Unlike the mapper's
     * red color, this ignores whether the call was viewed.
     */
    private void applySelectionRule() {
        for (RecentCall item : items.get()) {
            if (isUnansweredIncoming(item)) {
                item.imageObservable.set(true);
            } else {
                item.imageObservable.set(false);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean toggleSelection(RecentCall item) {
        if (!selecting.get()) {
            selecting.set(true);
            item.imageObservable.set(true);
            hasSelectedItems.set(true);
            adapter.notifyDataSetChanged();
            return true;
        }
        return false;
    }

    @Override
    public boolean onPresenceSync() {
        return selecting.get();
    }

    /**
     * Gathers the ids of the first call and of every grouped call for each selected row, so
     * deleting a row removes its whole group.
     */
    public List<Integer> onDeleteRequested() {
        List<Integer> callIds = new ArrayList<>();
        for (RecentCall call : items.get()) {
            if (call.imageObservable.get()) {
                callIds.add(call.call.getCallId());
                for (com.tallerex.mobile2015.calls.RecentCall c : call.calls) {
                    callIds.add(c.getCallId());
                }
            }
        }
        return callIds;
    }

    /**
     * Leaves selection mode first, so showContacts accepts the empty list and clears the rows.
     */
    public void onCompleted() {
        selecting.set(false);
        showContacts(new ArrayList<RecentCall>());
    }

    /**
     * Clears every row flag before notifying the adapter, then resets the header flag.
     */
    public void cancelSelection() {
        selecting.set(false);
        for (RecentCall item : items.get()) {
            item.imageObservable.set(false);
        }
        adapter.notifyDataSetChanged();
        hasSelectedItems.set(false);
    }

    public void onDeleteClicked() {
        // Delete reaches the presenter only when at least one row is selected.
        if (hasSelectedItems.get()) {
            listener.onDeleteRequested();
        }
    }

    public void refreshSelectionState() {
        if (autoSelect.get()) {
            selectAllItems();
        } else {
            applySelectionRule();
        }
        // The header flag is recomputed last, after the row flags have been set.
        updateHeaderSelection();
    }

    public void toggleAutoSelect() {
        // Takes effect at the next refreshSelectionState.
        autoSelect.set(!autoSelect.get());
    }

    public void refreshAdapter() {
        adapter.refresh();
        adapter.notifyDataSetChanged();
    }

    /**
     * A null state counts as not answered, and a null direction as not incoming.
     */
    private boolean isUnansweredIncoming(RecentCall item) {
        com.tallerex.mobile2015.calls.RecentCall call = item.call;
        boolean answered = call.getState() != null && call.getState() == CallState.ACCEPTED;
        boolean incoming = call.getDirection() != null && call.getDirection() == CallDirection.INCOMING;
        return !answered && incoming;
    }

    @Override
    public void callNumber(com.tallerex.mobile2015.calls.RecentCall call) {
        callItemCallback.callNumber(call);
    }

    @Override
    public void onContactsModified() {
        // Only rechecks the header flag; the rows are not reloaded here.
        updateHeaderSelection();
    }

    public void showContacts(List<RecentCall> result) {
        // Lists that arrive while selecting are dropped, not queued.
        if (!selecting.get()) {
            items.set(result);
        }
    }

    public void onLoadSuccess(List<RecentCall> result) {
        adapter.updateEntryStates(result);
    }

    @Override
    public void onPresenceChanged(com.tallerex.mobile2015.calls.RecentCall item) {
        navigator.onPresenceChanged(item);
    }
}
