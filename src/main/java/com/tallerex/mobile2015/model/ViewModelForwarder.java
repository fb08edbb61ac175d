package com.tallerex.mobile2015.model;

import com.tallerex.mobile2015.adapters.RecentsAdapter;

/**
 * Forwarding selection listener
 */

class ViewModelForwarder implements RecentsAdapter.SelectionListener {

    /**
     * Relays selection-mode and selection-count changes to forwardingController. That field is
     * read on each call, so it must be set before the first change fires.
     */
    final ContactDetailsViewModel detailsViewModel;

    /**
     * Instantiates a new View model forwarder.
     *
     * @param detailsViewModel the details view model
     */
    ViewModelForwarder(ContactDetailsViewModel detailsViewModel){
        this.detailsViewModel = detailsViewModel;
    }

    @Override
    public void onSelectionModeChanged(boolean newSelectionMode) {
        detailsViewModel.forwardingController.onEnabledChanged(newSelectionMode);
    }

    @Override
    public void onSelectionCountChanged(int newCount) {
        // The selected count is passed on as the controller's index.
        detailsViewModel.forwardingController.onIndexChanged(newCount);
    }
}
