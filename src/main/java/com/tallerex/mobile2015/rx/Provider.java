/*
 * Project alias for javax.inject.Provider that adds no methods; the request classes call get on it
 * to obtain their data store.
 */
package com.tallerex.mobile2015.rx;


public interface Provider<T> extends javax.inject.Provider<T> {

}
