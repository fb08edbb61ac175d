/*
 * Runs one content-resolver query per subscription, maps each row through a CursorMapper and emits
 * it, then completes. CursorQueries.queryObservable wraps it in an Observable on the io scheduler,
 * so the stored query arguments are reused and the query runs again on every subscribe.
 */
package com.tallerex.mobile2015.contactimage;

import android.content.ContentResolver;
import android.database.Cursor;
import android.database.SQLException;
import android.net.Uri;

import rx.Observable;
import rx.Subscriber;

final class CursorObservable<T> implements Observable.OnSubscribe<T> {

    final ContentResolver resolver;
    final Uri uri;
    final String[] projection;
    final String selection;
    final String[] selectionArgs;
    final String sortOrder;
    final CursorQueries.CursorMapper<T> mapper;

    CursorObservable(ContentResolver resolver,
                     Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder,
                     CursorQueries.CursorMapper<T> mapper) {
        this.resolver = resolver;
        this.uri = uri;
        this.projection = projection;
        this.selection = selection;
        this.selectionArgs = selectionArgs;
        this.sortOrder = sortOrder;
        this.mapper = mapper;
    }

    @Override
    public void call(Subscriber<? super T> subscriber) {
        Cursor cursor = null;
        try {
            cursor = resolver.query(uri, projection, selection, selectionArgs, sortOrder);
            // A null cursor or zero rows still reaches onCompleted, with no items emitted.
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    T value = mapper.mapRow(cursor);
                    subscriber.onNext(value);
                }
            }
            subscriber.onCompleted();
        }
        catch (SQLException ex) {
            // Only SQLException is turned into onError; any other exception from query or mapRow
            // propagates out of call, and the finally block still closes the cursor.
            subscriber.onError(ex);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
