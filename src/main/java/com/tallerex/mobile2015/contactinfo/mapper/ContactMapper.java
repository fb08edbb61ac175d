package com.tallerex.mobile2015.contactinfo.mapper;

import android.databinding.ObservableField;

import com.tallerex.mobile2015.model.presence.Credentials;
import com.tallerex.mobile2015.helper.Converter;
import com.tallerex.mobile2015.model.UserProfileViewModel;

public class ContactMapper implements Converter<Credentials, UserProfileViewModel> {

    @Override
    public Credentials convert(UserProfileViewModel userProfileViewModel) {
        Credentials credentials = new Credentials();
        // The presence state is passed through unchanged, even when it is null.
        credentials.setPresenceState(userProfileViewModel.presenceState.get());
        ObservableField<String> temporaryUserMessage = userProfileViewModel.temporaryUserMessage;
        // The fallback only happens when the field object itself is null. A non-null field that
        // holds null still gives a null user message.
        if (temporaryUserMessage != null) {
            credentials.setUserMessage(temporaryUserMessage.get());
        } else {
            credentials.setUserMessage(userProfileViewModel.userMessage.get());
        }
        return credentials;
    }
}
