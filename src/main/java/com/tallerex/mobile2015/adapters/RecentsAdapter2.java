/*
 * Turns a list of recent calls into a flat RecyclerView row list in which day separators
 * (CharSequence, view type 1) come before the call entries (RecentCall, view type 2) of each day.
 * setItems keeps the source list, filters it by the current mode and rebuilds the rows. refresh
 * replays setItems on the kept list, so a caller that changes the mode with setFilterMode must
 * call refresh afterwards to see the change. updateEntryStates patches presence on existing rows
 * without a rebuild, and onBindViewHolder hands each call and the shared listener to its binding.
 */
package com.tallerex.mobile2015.adapters;

import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tallerex.mobile2015.R;
import com.tallerex.mobile2015.binding.RecentsListItemBinding;
import com.tallerex.mobile2015.binding.RecentsSeparatorItemBinding;
import com.tallerex.mobile2015.calls.CallDirection;
import com.tallerex.mobile2015.calls.CallState;
import com.tallerex.mobile2015.calls.recent.RecentCall;
import com.tallerex.mobile2015.calls.recent.RecentCallsView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class RecentsAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private RecentCallsView listener;
    /**
     * Last list given to setItems, kept so refresh can rebuild the rows under a new filter mode.
     */
    private List<RecentCall> allItems;
    /**
     * Mode 1 keeps every call and mode 2 keeps missed incoming calls; any other value makes
     * setItems keep no rows at all.
     */
    private int filterMode;
    /**
     * Mixed rows in display order, CharSequence separators and RecentCall entries; adapter
     * positions index straight into this list.
     */
    private List<Object> rows = new ArrayList<Object>();

    public RecentsAdapter2(RecentCallsView listener) {
        this.listener = listener;
        // 1 = show all calls
        this.filterMode = 1;
    }

    private Object getItem(int position) {
        return rows == null ? null : rows.get(position);
    }

    @Override
    public int getItemCount() {
        return rows == null ? 0 : rows.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = getItem(position);

        // These type codes are shared with onCreateViewHolder and onBindViewHolder: 2 for a call
        // and 1 for a separator; any other row object throws.
        if (item instanceof RecentCall) {
            return 2;
        } else if (item instanceof CharSequence) {
            return 1;
        } else {
            throw new IllegalArgumentException("Unknown type");
        }
    }

    /**
     * Only stores the mode; the rows stay as they are until refresh or setItems runs.
     */
    public void setFilterMode(int mode) {
        this.filterMode = mode;
    }

    @Override
    public long getItemId(int position) {

        if (rows.get(position) instanceof RecentCall) {
            ((RecentCall) rows.get(position)).call.getCallId();
        }

        return position;
    }

    /**
     * Does nothing before the first setItems call.
     */
    public void refresh() {
        if (allItems != null) {
            setItems(allItems);
        }
    }

    public void updateEntryStates(List<RecentCall> updatedItems) {
        // For each call row, finds the first updated entry with the same number, copies its
        // presence state onto the row object in place and redraws only that row. A row whose
        // presence is still null is never updated, and a match with equal presence ends the search
        // without a redraw.
        for (int i = 0; i < rows.size(); i++) {

            if (2 == getItemViewType(i)) {
                for (RecentCall recentCall : updatedItems) {
                    RecentCall rowEntry = (RecentCall) rows.get(i);
                    if (rowEntry.callNumber.equals(recentCall.callNumber)) {
                        if (rowEntry.presenceState != null && !rowEntry.presenceState.equals(recentCall.presenceState)) {
                            rowEntry.presenceState = recentCall.presenceState;
                            notifyItemChanged(i);
                        }
                        break;
                    }
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Codes match getItemViewType; each layout is inflated unattached and wrapped in its
        // binding.
        if (viewType == 2) {
            final View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recents_list_item, parent, false);
            RecentsListItemBinding binding = RecentsListItemBinding.inflate(rowView);

            return new RecentViewHolder(binding);
        } else if (viewType == 1) {
            final View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recents_separator_item, parent, false);
            RecentsSeparatorItemBinding binding = RecentsSeparatorItemBinding.inflate(rowView);

            return new SeparatorViewHolder(binding);
        } else {
            throw new IllegalArgumentException("Unknown recents view type " + viewType + ".");
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Object item = getItem(position);
        int viewType = getItemViewType(position);

        if (viewType == 2) {
            RecentCall recentCall = (RecentCall) item;
            RecentViewHolder recentViewHolder = (RecentViewHolder) holder;

            recentViewHolder.binding.setItem(recentCall);
            // Every call row gets the same listener, the RecentCallsView passed to the
            // constructor.
            recentViewHolder.binding.setListener(listener);
        } else if (viewType == 1) {
            SeparatorViewHolder separatorViewHolder = (SeparatorViewHolder) holder;

            separatorViewHolder.binding.setSeparatorText((CharSequence) item);
        }
    }

    public void setItems(List<RecentCall> items) {
        this.allItems = items;

        List<Object> newRows = new ArrayList<Object>();
        // Starting at epoch time means the first kept call gets a separator unless it falls on
        // that same calendar day.
        Calendar lastCallDay = Calendar.getInstance();
        lastCallDay.setTimeInMillis(0);

        for (RecentCall s : items) {
            RecentCall entry = s;
            com.tallerex.mobile2015.calls.RecentCall call = entry.call;

            // There are two filter levels.
            // 1. Show all
            // 2. Missed only
            // In missed-only mode, only incoming calls that were not accepted are kept.

            final boolean filter = filterMode == 1 ||
                    (
                            filterMode == 2 &&
                                    (
                                            call.getState() != null &&
                                                    call.getState() != CallState.ACCEPTED &&
                                                    call.getDirection() != null &&
                                                    call.getDirection() == CallDirection.INCOMING
                                    )
                    );

            // In mode 2, an incoming call in a state other than ACCEPTED passes; an outgoing or
            // accepted call, or one with a null state or direction, is dropped.
            if (filter) {
                Calendar callDate = call.getStartDate();
                // A separator is added whenever the year or day of year differs from the previous
                // kept call. Input sorted by start date therefore yields one separator per day:
                // calls on days A, A, B give separator A, call, call, separator B, call. Unsorted
                // input repeats a day's separator.
                if (lastCallDay.get(Calendar.YEAR) != callDate.get(Calendar.YEAR) || lastCallDay.get(Calendar.DAY_OF_YEAR) != callDate.get(Calendar.DAY_OF_YEAR)) {
                    lastCallDay = callDate;
                    // The text is computed against the clock at rebuild time, at day resolution.
                    CharSequence separator = DateUtils.getRelativeTimeSpanString(callDate.getTimeInMillis(), System.currentTimeMillis(), DateUtils.DAY_IN_MILLIS);
                    newRows.add(separator);
                }

                newRows.add(entry);
            }
        }

        // The rows list is refilled in place rather than replaced, and a full notify follows
        // because positions can shift anywhere.
        rows.clear();
        rows.addAll(newRows);

        notifyDataSetChanged();
    }

    /**
     * Keeps the separator binding so onBindViewHolder can set the text on it.
     */
    static class SeparatorViewHolder extends RecyclerView.ViewHolder {

        final RecentsSeparatorItemBinding binding;

        public SeparatorViewHolder(RecentsSeparatorItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Keeps the call row binding so onBindViewHolder can set the item and the listener on it.
     */
    static class RecentViewHolder extends RecyclerView.ViewHolder {

        final RecentsListItemBinding binding;

        public RecentViewHolder(RecentsListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

}
