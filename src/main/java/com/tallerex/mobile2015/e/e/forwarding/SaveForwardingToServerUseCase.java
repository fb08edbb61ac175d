/*
 * Uploads locally changed forwarding settings. createObservable gets a DataStore, fetches the
 * server's current forwarding configuration and flat-maps it through ForwardingConfigMapper. That
 * mapper merges the settings into a new GreetingConfig and returns the put observable.
 */
package com.tallerex.mobile2015.e.e.forwarding;

import com.tallerex.mobile2015.logging.Log2;
import com.tallerex.mobile2015.helper.AccountSettings;
import com.tallerex.mobile2015.rx.BaseRequest;
import com.tallerex.mobile2015.rx.Provider;
import com.tallerex.mobile2015.rx.SchedulerProvider;
import com.tallerex.mobile2015.model2.GreetingConfig;
import com.tallerex.mobile2015.repository.DataStore;

import java.util.HashMap;

import rx.Observable;

public class SaveForwardingToServerUseCase extends BaseRequest {

    static final Log2 logger = Log2.forClass(SaveForwardingToServerUseCase.class);
    private final Provider<DataStore> dataStoreProvider;
    /**
     * Package-private because ForwardingConfigMapper reads and writes these settings through this
     * instance.
     */
    final AccountSettings settings;

    public SaveForwardingToServerUseCase(Provider<DataStore> dataStoreProvider, AccountSettings settings, SchedulerProvider schedulerProvider) {
        super(schedulerProvider);
        this.dataStoreProvider = dataStoreProvider;
        this.settings = settings;
    }

    @Override
    public Observable createObservable(HashMap<String, Object> requestParams) {
        logger.debug("saveForwardingToServer()");

        // The provider is queried on each request; a null store yields an error observable rather
        // than a thrown exception.
        final DataStore dataStore = this.dataStoreProvider.get();

        if (dataStore != null) {
            GreetingConfig config = new GreetingConfig();
            return dataStore.getForwardingConfiguration()
                    .flatMap(new ForwardingConfigMapper(this, config, dataStore));

        }
        return Observable.error(new Throwable("RestService not available."));
    }
}
