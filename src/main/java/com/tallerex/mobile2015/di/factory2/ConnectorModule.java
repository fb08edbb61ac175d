/*
 * Supplies the network-side objects: two thread pools, the connectivity manager, the token and
 * state stores, the endpoint, and the REST connector. The connector factory builds a new Retrofit
 * client and connector on every get and writes the result into a shared volatile field. The holder
 * provider reads that field when it is called, so anything that keeps the holder sees each rebuild
 * without being injected again. The remote contact source receives that holder rather than a fixed
 * connector.
 */
package com.tallerex.mobile2015.di.factory2;

import android.content.Context;
import android.net.ConnectivityManager;

import com.tallerex.mobile2015.data.repository.AccessTokenManager;
import com.tallerex.mobile2015.data.repository.CloudConnectorImpl;
import com.tallerex.mobile2015.data.repository.CloudStateStore;
import com.tallerex.mobile2015.data.repository.CloudStateStoreImpl;
import com.tallerex.mobile2015.data.repository.RestConnectorImpl;
import com.tallerex.mobile2015.data.repository.contact.RemoteContactDatasource;
import com.tallerex.mobile2015.data.repository.local.ContactRepository;
import com.tallerex.mobile2015.data.restservice.RestAPI;
import com.tallerex.mobile2015.helper.AccountSettings;
import com.tallerex.mobile2015.model2.ServiceEndpoint;
import com.tallerex.mobile2015.network.client.HttpClientFactory;
import com.tallerex.mobile2015.prefs.ConnectivityChecker;
import com.tallerex.mobile2015.repository.CloudSessionService;
import com.tallerex.mobile2015.repository.ConnectionStatus;
import com.tallerex.mobile2015.repository.DataStore;
import com.tallerex.mobile2015.rx.Provider;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import dagger.internal.Factory;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.jackson.JacksonConverterFactory;

/**
 * REST connection bindings. The connector factory builds a RestConnectorImpl for the endpoint as
 * configured at that moment; the holder hands out the last one built (null before the first).
 */
public class ConnectorModule {
    /**
     * This field is shared by the factory and the holder. volatile makes a connector written on
     * one thread visible to a holder read on another. There is no lock, so when two builds run at
     * once, the one written last is kept.
     */
    private volatile DataStore restConnector;

    ThreadPoolExecutor provideBoundedExecutor() {
        // The queue is unbounded, so tasks beyond the 3 core threads wait in it instead of
        // starting new threads. At most 3 run at once, and the 10 s keep-alive does not come into
        // play.
        return new ThreadPoolExecutor(3, 5, 10, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
    }

    ThreadPoolExecutor provideCachedExecutor() {
        // There are no core threads, and a SynchronousQueue hands each task straight to an idle
        // thread or to a new one, with no upper limit. Threads idle for 60 s end.
        return new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60, TimeUnit.SECONDS, new SynchronousQueue<Runnable>());
    }

    ConnectivityManager provideConnectivityManager(Context context) {
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    Provider<DataStore> provideRestConnectorHolder() {
        // The field is read at each get, not when the holder is created, so the holder always
        // returns the connector built most recently.
        return new Provider<DataStore>() {
            @Override
            public DataStore get() {
                return restConnector;
            }
        };
    }

    /**
     * All arguments are captured once, and only the client and the connector are rebuilt on each
     * get. The two executors share one type, so they are told apart only by their position.
     */
    Factory<DataStore> provideRestConnectorProvider(final Context context, final ServiceEndpoint endpoint,
            final ConnectivityManager connectivityManager, final CloudStateStore stateStore, final AccountSettings settings,
            final AccessTokenManager tokenManager, final ThreadPoolExecutor ioExecutor, final ThreadPoolExecutor callbackExecutor) {
        return new Factory<DataStore>() {
            @Override
            public DataStore get() {
                // The base url is read from the endpoint at build time, so a changed endpoint
                // takes effect on the next get. Jackson parses the replies, and the calls are
                // adapted to RxJava.
                RestAPI restApi = new Retrofit.Builder()
                        .baseUrl(endpoint.getBaseUrl())
                        .client(HttpClientFactory.createClient(context, endpoint, settings))
                        .addConverterFactory(JacksonConverterFactory.create())
                        .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                        .build()
                        .create(RestAPI.class);
                // The connector is stored before it is returned, so holders hand out the new one
                // as soon as this get finishes; the previous connector is replaced but not closed.
                restConnector = new RestConnectorImpl(context, endpoint.getType(), connectivityManager, restApi,
                        stateStore, tokenManager, ioExecutor, callbackExecutor);
                return restConnector;
            }
        };
    }

    CloudStateStore provideRepository() {
        return new CloudStateStoreImpl();
    }

    AccessTokenManager provideLocalStorage(Context context) {
        return new AccessTokenManager(context);
    }

    ServiceEndpoint provideConnectionSettings(Context context) {
        return new ServiceEndpoint();
    }

    /**
     * The data source receives the holder, not a connector, so each use reaches whichever
     * connector was built last.
     */
    RemoteContactDatasource provideSyncRepository(Provider<DataStore> restServiceHolder, AccountSettings settings,
            ContactRepository repository) {
        return new RemoteContactDatasource(restServiceHolder, settings, repository);
    }

    /**
     * Binding method: it returns the given implementation as its interface type.
     */
    CloudSessionService bindCloudConnector(CloudConnectorImpl connector) {
        return connector;
    }

    ConnectionStatus bindConnector(ConnectivityChecker checker) {
        return checker;
    }
}
