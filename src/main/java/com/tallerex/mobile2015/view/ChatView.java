/*
 * Refreshable view contract for a contact conversation screen. It shows call details, a details
 * mode, a contact message, a call event for a number, a favorites action, and a title and
 * subtitle. It can also dismiss itself.
 */
package com.tallerex.mobile2015.view;

import com.tallerex.mobile2015.contacts.model.Contact;
import com.tallerex.mobile2015.contacts.model.PhoneNumber;
import com.tallerex.mobile2015.model.ContactDetailsMode;
import com.tallerex.mobile2015.model.FavoritesViewModel;

public interface ChatView extends BaseView {

    void showCallDetail(final Contact contact, final PhoneNumber phoneNumber);
    void showDetailsMode(final Contact contact, final ContactDetailsMode contactDetailsMode);
    void showContactMessage(final Contact contact, final String contactMessage);
    void showCallEvent(final PhoneNumber phoneNumber);
    void showAction(final FavoritesViewModel favoritesViewModel);
    void showTitle(final String title);
    void showSubtitle(final String subtitle);
    void dismiss();

}
