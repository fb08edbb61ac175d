/*
 * Base for RxJava 1 request objects. A subclass supplies an Observable from createObservable, and
 * resubscribe runs it with the work subscribed on one scheduler and the results delivered on
 * another. Those results go to the subscriber stored through setSubscriber. Only one subscription
 * is held at a time, and both resubscribe and subscribeWith cancel the previous one first. Set the
 * subscriber before resubscribe: ForwardingSubscriber captures it at that moment, so a later
 * setSubscriber only affects the next run.
 */
package com.tallerex.mobile2015.rx;

import java.util.HashMap;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.subscriptions.Subscriptions;

public abstract class BaseRequest {

    public static final HashMap<String, Object> emptyParams = null;
    private final SchedulerProvider schedulers;
    private Subscriber subscriber;
    /**
     * Starts as a placeholder subscription, so unsubscribe never meets null before the first run.
     */
    private Subscription subscription = Subscriptions.empty();

    protected BaseRequest(SchedulerProvider schedulers) {
        this.schedulers = schedulers;
    }

    public void setSubscriber(Subscriber subscriber) {
        this.subscriber = subscriber;
    }

    // --------------------------------------
    // Observable management
    // --------------------------------------

    protected final void resubscribe() {
        // Cancels any earlier run first, so two runs of the same request never deliver to the
        // subscriber at once.
        unsubscribe();
        subscription = createObservable()
                .subscribeOn(schedulers.subscribeScheduler)
                .observeOn(schedulers.observeScheduler)
                .subscribe(new ForwardingSubscriber(subscriber));
    }

    public void unsubscribe() {
        if (!subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    /**
     * Unlike resubscribe, this passes the caller's subscriber straight to subscribe with no
     * null-tolerant wrapper, and it builds the chain with the params-based createObservable.
     */
    @Deprecated
    public void subscribeWith(Subscriber subscriber, HashMap<String, Object> params) {
        unsubscribe();
        subscription = createObservable(params)
                .subscribeOn(schedulers.subscribeScheduler)
                .observeOn(schedulers.observeScheduler)
                .subscribe(subscriber);
    }

    protected Observable createObservable() {
        return null;
    }

    @Deprecated
    protected Observable createObservable(HashMap<String, Object> params) {
        return null;
    }

    // --------------------------------------
    // Subscriber
    // --------------------------------------

    private static class ForwardingSubscriber extends Subscriber {

        /**
         * Captured at construction; when no subscriber was set it is null and every event is
         * silently dropped.
         */
        private final Subscriber target;

        ForwardingSubscriber(Subscriber subscriber1) {
            target = subscriber1;
        }

        @Override
        public void onCompleted() {
            if (target != null) {
                target.onCompleted();
            }
        }

        @Override
        public void onError(Throwable e) {
            if (target != null) {
                target.onError(e);
            }
        }

        @Override
        public void onNext(Object o) {
            if (target != null) {
                target.onNext(o);
            }
        }
    }
}
