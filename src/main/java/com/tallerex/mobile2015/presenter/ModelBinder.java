/*
 * Copies a CallPreferences snapshot into a UserProfileViewModel. Connection, forwarding and
 * name-format flags are written first, then the formatted full name, server type and service
 * version. Next come the user-specific fields, which fall back to empty or logged-off values when
 * no user is logged in. Last, the model's status and presence indicators are refreshed, and the
 * temporary user message is synchronised unless the keyboard is showing.
 */
package com.tallerex.mobile2015.presenter;

import com.tallerex.mobile2015.helper.ContactNameFormatter;
import com.tallerex.mobile2015.helper.ViewModelMapper;
import com.tallerex.mobile2015.model2.CallPreferences;
import com.tallerex.mobile2015.contacts.model.PresenceState;
import com.tallerex.mobile2015.model.ServerType;
import com.tallerex.mobile2015.model.UserProfileViewModel;

public class ModelBinder implements ViewModelMapper<UserProfileViewModel, CallPreferences> {

    @Override
    public void map2(final CallPreferences preferences, final UserProfileViewModel viewModel) {

        viewModel.stopRetrying.set(preferences.stopRetryConnection);
        viewModel.manualOfflineMode.set(preferences.manualOfflineMode);
        viewModel.isConnected.set(preferences.connected);
        viewModel.isForwardAllCallsOn.set(preferences.forwardAllCallsEnabled);
        viewModel.isForwardNoReplyOn.set(preferences.forwardNoReplyEnabled);
        viewModel.isForwardBusyOn.set(preferences.forwardBusyEnabled);
        viewModel.contactPrintOrderMode.set(preferences.nameFormat);
        viewModel.swapFirstLastName.set(preferences.contactNameSwapped);

        // Called before the loggedInUser null check below, so it is also reached with a null
        // loggedInUser.
        viewModel.fullName.set(ContactNameFormatter.formatName(preferences.loggedInUser, preferences.nameFormat, preferences.contactNameSwapped).toString());
        // ServerType.fromCode returns null for an unmatched code, so profileState can end up null.
        viewModel.profileState = ServerType.fromCode(preferences.serverType.getValue());
        viewModel.serviceVersion = preferences.serviceVersion;

        if (preferences.loggedInUser != null) {
            // When the user has no primary number, phoneNumber is not written and keeps whatever
            // value it held before this call.
            if (preferences.loggedInUser.getPhoneNumbers().getPrimaryNumber() != null) {
                viewModel.phoneNumber.set(preferences.loggedInUser.getPhoneNumbers().getPrimaryNumber().getNumber());
            }

            // A null user message is stored as an empty string, so userMessage never receives null
            // in this branch.
            if (preferences.loggedInUser.getUserMessage() != null) {
                viewModel.userMessage.set(preferences.loggedInUser.getUserMessage());
            } else {
                viewModel.userMessage.set("");
            }

            viewModel.userPrimaryKey.set(preferences.loggedInUser.getInternalContactId());
            viewModel.imageUri.set(preferences.imageUri);
            viewModel.presenceState.set(preferences.loggedInUser.getPresenceState());
        } else {

            // With no logged-in user, every user-specific field is cleared and presence is forced
            // to LOGGEDOFF, so no stale data from an earlier user remains.
            viewModel.phoneNumber.set("");
            viewModel.userMessage.set("");
            viewModel.userPrimaryKey.set(null);
            viewModel.imageUri.set(null);
            viewModel.presenceState.set(PresenceState.LOGGEDOFF);
        }


        // These refresh calls run after every bound field already holds the new snapshot values.
        viewModel.updateStatusIndicators();
        viewModel.updatePresenceState();

        // While the keyboard is visible, temporaryUserMessage keeps its current value.
        // Otherwise it is reset to the message just bound.
        if (!viewModel.isKeyboardVisible.get()) {
            viewModel.temporaryUserMessage.set(viewModel.userMessage.get());
        }
    }
}
