/*
 * Refreshable view that shows or hides a message built from a ContactsViewModel and offers a
 * retry.
 */
package com.tallerex.mobile2015.view;

import com.tallerex.mobile2015.model.ContactsViewModel;

public interface DialogView extends BaseView {

    void showMessage(final ContactsViewModel missedCallNotification);
    void hideMessage();
    void retry();

}
