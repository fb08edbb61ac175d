/*
 * A LinkedHashMap that also carries an RxJava PublishSubject. Subscribers hear about a change only
 * when a caller invokes notifyChange, because put and remove are not overridden.
 */
package com.tallerex.mobile2015.helper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import rx.Observable;
import rx.subjects.PublishSubject;

public class ObservableLinkedMap<Key, Value> extends LinkedHashMap<Key, Value> {

    protected final PublishSubject<Object> subject = PublishSubject.create();

    public Observable<Object> observeChanges() {
        // asObservable hides the subject so subscribers cannot push events, and a PublishSubject
        // delivers only the events sent after subscription.
        return subject.asObservable();
    }

    public void notifyChange(Object arg) {
        subject.onNext(arg);
    }

    public Value getValueAt(int index) {
        // An out-of-range index returns null. Each call copies all values in insertion order, so a
        // lookup costs time linear in the map size.
        if (index >= 0 && index < this.size()) {
            final List<Value> values = new ArrayList<>(this.values());
            return values.get(index);
        }
        return null;
    }
}
