package com.tallerex.mobile2015.repository;

import com.tallerex.mobile2015.helper.ObservableLinkedMap;
import com.tallerex.mobile2015.model2.SwyxCall;

public interface SettingsStore {
    boolean isEnabled();

    int getCount();

    void setCount(int size);

    /**
     * Calls are keyed by Integer; the count is set separately through setCount.
     */
    ObservableLinkedMap<Integer, SwyxCall> getCache();
}
