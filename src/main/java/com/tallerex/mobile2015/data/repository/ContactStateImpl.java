package com.tallerex.mobile2015.data.repository;

import com.tallerex.mobile2015.logging.Log2;
import com.tallerex.mobile2015.model2.SwyxCall;
import com.tallerex.mobile2015.repository.SettingsStore;
import com.tallerex.mobile2015.helper.ObservableLinkedMap;

public class ContactStateImpl implements SettingsStore {

    private static final Log2 log = Log2.forClass(ContactStateImpl.class);

    private final ObservableLinkedMap<Integer, SwyxCall> contactsById =
            new ObservableLinkedMap<>();
    /**
     * -1 means nothing is selected, and isEnabled tests for exactly that value.
     */
    private int selectedContactId = -1;

    @Override
    public int getCount() {
        return selectedContactId;
    }

    @Override
    public boolean isEnabled() {
        return selectedContactId != -1;
    }

    @Override
    public ObservableLinkedMap<Integer, SwyxCall> getCache() {
        // Returns the live map, not a copy.
        return contactsById;
    }

    @Override
    public void setCount(int contactId) {
        selectedContactId = contactId;
    }
}
