/*
 * Reads rows from a ContentResolver with a caller-supplied CursorMapper in two ways.
 * queryObservable streams them lazily through CursorObservable on the io scheduler, and queryList
 * reads them synchronously into a list. It also holds shared Rx filter functions.
 */
package com.tallerex.mobile2015.contactimage;

import android.content.ContentResolver;
import android.database.Cursor;
import android.database.SQLException;
import android.net.Uri;

import com.tallerex.mobile2015.logging.Log2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class CursorQueries {
    private static final Log2 LOG = Log2.forClass(CursorQueries.class);

    /**
     * Shared stateless predicates; nonEmptyFilter delegates its null check to nonNullFilter, so it
     * rejects null as well as empty collections.
     */
    public static final Func1<Collection, Boolean> nonEmptyFilter = new NonEmptyCollectionFilter();
    public static final Func1<Object, Boolean> nonNullFilter = new NonNullFilter();

    public static <T> Observable<T> queryObservable(ContentResolver resolver, Uri uri, String[] projection, String where, String[] whereParams, String orderBy,
                                                    CursorMapper<T> rowMapper) {
        // Nothing is queried until a subscription; subscribeOn moves both the query and the onNext
        // calls onto the io scheduler.
        return Observable.create(new CursorObservable<>(resolver, uri, projection, where, whereParams, orderBy, rowMapper))
                .subscribeOn(Schedulers.io());
    }

    /**
     * Never returns null. When there is no cursor, there are no rows or a caught error occurs, the
     * result is an empty or partial list, so an error looks the same as missing data.
     */
    public static <T> List<T> queryList(ContentResolver resolver, Uri uri, String[] projection, String where, String[] whereParams, String orderBy, CursorMapper<T> rowMapper) {
        List<T> results = new ArrayList<>();

        Cursor cursor = null;
        try {
            cursor = resolver.query(uri, projection, where, whereParams, orderBy);
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    T value = rowMapper.mapRow(cursor);
                    results.add(value);
                }
            }
        } catch (SQLException | IllegalStateException e) {
            // Rows mapped before the exception stay in the list that is returned.
            LOG.error("Catched exception.", e);
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return results;
    }

    /**
     * Called once per row while the loop's cursor is positioned on that row; moving the cursor
     * here would change which rows the loop's moveToNext visits.
     */
    public interface CursorMapper<T> {
        T mapRow(Cursor cursor) throws SQLException;
    }
}
