/*
 * Refreshable view that shows a ContactAction and can reload or clear its content.
 */
package com.tallerex.mobile2015.view;

import com.tallerex.mobile2015.model.ContactAction;

public interface DetailView extends BaseView {
    void showInfo(final ContactAction action);
    void reload();
    void clear();

}
