/*
 * Rx predicate that passes any non-null value; it is shared as CursorQueries.nonNullFilter.
 */
package com.tallerex.mobile2015.contactimage;

import rx.functions.Func1;

final class NonNullFilter implements Func1<Object, Boolean> {
    @Override
    public Boolean call(Object object) {
        return object != null;
    }
}
