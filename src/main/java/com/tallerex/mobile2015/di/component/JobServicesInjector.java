/*
 * Declares the eight injection entry points for the background services, one per service type.
 * Each takes an already-created service and fills its injected members. JobServicesComponent is
 * the implementation its Builder returns.
 */
package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.dispatcher.jobs.DeleteLogsJobService;
import com.tallerex.mobile2015.dispatcher.jobs.SyncAllIntentService;
import com.tallerex.mobile2015.dispatcher.jobs.SyncContactsJobService;
import com.tallerex.mobile2015.dispatcher.jobs.SyncFavoritesJobService;
import com.tallerex.mobile2015.dispatcher.jobs.SyncForwardingJobService;
import com.tallerex.mobile2015.dispatcher.jobs.SyncPresenceIntentService;
import com.tallerex.mobile2015.dispatcher.jobs.SyncPresenceJobService;
import com.tallerex.mobile2015.dispatcher.jobs.SyncRecentsJobService;

public interface JobServicesInjector {
    /**
     * Its implementation shares one presenter factory with injectPresenceJobService, so both
     * presence services get presenters built the same way.
     */
    void injectPresenceIntentService(SyncPresenceIntentService presenceIntentService);

    void injectAllIntentService(SyncAllIntentService allIntentService);

    void injectPresenceJobService(SyncPresenceJobService syncPresenceJobService);

    void injectContactsJobService(SyncContactsJobService syncContactsJobService);

    void injectFavoritesJobService(SyncFavoritesJobService syncFavoritesJobService);

    void injectRecentsJobService(SyncRecentsJobService syncRecentsJobService);

    void injectForwardingJobService(SyncForwardingJobService syncForwardingJobService);

    void injectDeleteLogsJobService(DeleteLogsJobService deleteLogsJobService);
}
