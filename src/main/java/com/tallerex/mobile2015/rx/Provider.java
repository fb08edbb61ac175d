package com.tallerex.mobile2015.rx;

import e.a.a_2;

/**
 * Typed source for a DataStore or similar; callers here check get() for null.
 */
public interface Provider<T> extends a_2<T> {

}
