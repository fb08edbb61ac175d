package com.tallerex.mobile2015.data.repository;

import android.net.Uri;

import com.tallerex.mobile2015.data.entity.eventbus.UserModifiedEvent;
import com.tallerex.mobile2015.data.repository.local.ContactImageUtils;
import com.tallerex.mobile2015.contacts.model.Contact;
import com.tallerex.mobile2015.contacts.model.ContactChange;

import rx.functions.Action1;

class ModifiedContactsNotifier implements Action1<ContactChange> {
    final ContactDataRepository repository;

    ModifiedContactsNotifier(ContactDataRepository contactDataRepository) {
        this.repository = contactDataRepository;
    }

    @Override
    public void call(ContactChange contactChange) {
        // Every contact gets its image synced. Only contacts the presence manager accepts as a
        // valid account also set the own image URI to their local image file URI and post a modified
        // event.
        for (Contact contact : contactChange.contacts) {
            this.repository.presenceSyncer.syncContactImage(contact);
            if (this.repository.presencePolicy.isLoggedInUser(contact)) {
                String fileUri = String.valueOf(Uri.fromFile(ContactImageUtils.getImageFile(this.repository.context, contact)));
                this.repository.presencePolicy.setImageUri(fileUri);
                this.repository.eventBus.sendEvent2(new UserModifiedEvent(contact.getExternalContactId()));
            }
        }
    }
}
