/*
 * Contract with one method, refresh(), for objects that callers can ask to refresh.
 */
package com.tallerex.mobile2015.service;

public interface Refreshable {
    void refresh();
}
