/*
 * Refreshable view that presents an ErrorInfo carrying an integer code.
 */
package com.tallerex.mobile2015.view;

import com.tallerex.mobile2015.model.ErrorInfo;

public interface ErrorView extends BaseView {

    void showErrorInfo(final ErrorInfo errorInfo);

}
