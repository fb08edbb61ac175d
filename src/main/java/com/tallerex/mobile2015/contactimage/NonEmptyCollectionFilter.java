/*
 * Rx predicate that passes only non-null, non-empty collections; the null check runs first, so
 * isEmpty is never called on null.
 */
package com.tallerex.mobile2015.contactimage;

import java.util.Collection;

import rx.functions.Func1;

final class NonEmptyCollectionFilter implements Func1<Collection, Boolean> {
    @Override
    public Boolean call(Collection collection) {
        return CursorQueries.nonNullFilter.call(collection) && !collection.isEmpty();
    }
}
