/*
 * Receives the outcome of a contacts load: either the loaded value labels or the error.
 */
package com.tallerex.mobile2015.details.sync;

import com.tallerex.mobile2015.model2.ValueLabel;

import java.util.List;

public interface ContactsCallback {
    void onContactsLoaded(List<ValueLabel> labels);

    void onError(Throwable e);
}
