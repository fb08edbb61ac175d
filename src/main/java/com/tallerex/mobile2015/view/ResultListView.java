/*
 * Refreshable view that displays a list of phone numbers as ValueLabel entries.
 */
package com.tallerex.mobile2015.view;

import com.tallerex.mobile2015.model2.ValueLabel;

import java.util.List;

public interface ResultListView extends BaseView {

    void showPhoneNumbers(final List<ValueLabel> phoneNumberList);

}
