/*
 * Refreshable view that toggles its visibility, shows phone details from a ContactDetailsViewModel
 * and can finish itself.
 */
package com.tallerex.mobile2015.view;

import com.tallerex.mobile2015.model.ContactDetailsViewModel;

public interface SettingsView extends BaseView {

    void setVisible(final boolean visible);
    void showPhone(final ContactDetailsViewModel contactDetailsViewModel);
    void finishView();

}
