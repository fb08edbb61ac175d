package com.tallerex.mobile2015.platform.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.tallerex.mobile2015.logging.Log2;
import com.tallerex.mobile2015.data.entity.intents.AuthIntent;
import com.tallerex.mobile2015.network.client.ExceptionMapper;
import com.tallerex.mobile2015.core.exception.AuthException;
import com.tallerex.mobile2015.core.exception.NetworkUnavailableException;

import java.io.IOException;

import rx.Observable;
import rx.Subscriber;

/**
 * Implements simple connectivity awareness.
 * <p>
 * Synchronously reacts to subscribers {@code onSubscribe()} events. In case of connectivity availability, subscription
 * will be delegated to subclasses implementation. Otherwise a
 * {@link com.tallerex.mobile2015.core.exception.NetworkUnavailableException} will be initiated.
 *
 * @param <T> the type of the requested data
 */
public abstract class ConnectivityAwareOnSubscribe<T> implements Observable.OnSubscribe<T> {
    private static final Log2 LOG = Log2.forClass(ConnectivityAwareOnSubscribe.class);

    private final ConnectivityManager connectivityManager;
    private final Context context;
    private ExceptionMapper exceptionAdapter;

    /**
     * Constructor.
     */
    public ConnectivityAwareOnSubscribe(ConnectivityManager connectivityManager, Context context) {
        this.connectivityManager = connectivityManager;
        this.context = context;
        this.exceptionAdapter = new ExceptionMapper();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void call(Subscriber<? super T> subscriber) {

        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // With no active network, or one neither connected nor connecting, the subscriber gets
        // NetworkUnavailableException at once and doSubscribe is not called.
        if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
            try {
                doSubscribe(subscriber);
            } catch (Exception ex) {
                LOG.error("Connectivity: exception - " + ex);
                Exception adaptedException = exceptionAdapter.mapException(ex);
                LOG.error("Connectivity: adaptedException - " + adaptedException);
                // An auth failure also broadcasts an AuthIntent; the broadcast goes out before
                // onError is delivered.
                if (adaptedException instanceof AuthException) {
                    LOG.warn("Connectivity: sendBroadcast ConnectivityIntent");
                    context.sendBroadcast(new AuthIntent());
                }
                subscriber.onError(adaptedException);
            }
        } else {
            subscriber.onError(new NetworkUnavailableException());
        }
    }

    /**
     * Notifies the implementing subclass about an subscription initalization.
     * <p>
     * This is called by the {@link ConnectivityAwareOnSubscribe#call(Subscriber)} method. It might throw
     * an arbitrary Exception.
     *
     * @param subscriber the subscriber to the observable source
     * @throws IOException
     */
    public abstract void doSubscribe(Subscriber<? super T> subscriber) throws IOException;
}
