/*
 * Refreshable view for a contact list with search, an empty state, keyboard hiding, and a header
 * built from a picture URI, a user message and a styled title.
 */
package com.tallerex.mobile2015.view;

import android.net.Uri;
import android.text.SpannableString;

import com.tallerex.mobile2015.contacts.model.Contact;

import java.util.List;

public interface MessageView extends BaseView {

    void showLink(final Uri pictureUri, final String userMessage, final SpannableString title);
    void showList(final List<Contact> uiContactList);
    void scrollToEnd();
    void clearList();
    void hideKeyboard();
    void showSearch();
    void hideSearch();
    void showEmptyState();
    void hideEmptyState();
}
