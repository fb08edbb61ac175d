/*
 * A plain module whose methods each build one presence-related object with new, so every call
 * returns a fresh instance and no state is kept between calls. Some outputs match inputs of
 * others: provideSessionHandler, provideValidator, provideTimer and provideRetryPolicy build the
 * PresenceSyncService, PresenceController, PresenceStateValidator and ContactMapper types that
 * provideSyncUseCase takes.
 */
package com.tallerex.mobile2015.di.factory2;

import com.tallerex.mobile2015.rx.Provider;
import com.tallerex.mobile2015.rx.SchedulerProvider;
import com.tallerex.mobile2015.presence.PresenceSyncPresenter;
import com.tallerex.mobile2015.presence.PresenceSyncService;
import com.tallerex.mobile2015.cache.PresenceController;
import com.tallerex.mobile2015.cache.PresenceStateValidator;
import com.tallerex.mobile2015.repository.DataStore;
import com.tallerex.mobile2015.repository.PresenceManager;
import com.tallerex.mobile2015.repository.PresenceSession;
import com.tallerex.mobile2015.contactinfo.mapper.ContactMapper;

public class DomainModule {
    public PresenceSyncPresenter provideSyncUseCase(SchedulerProvider client, PresenceManager config, PresenceSyncService sessionHandler, PresenceController validator, PresenceStateValidator clock, ContactMapper retryPolicy) {
        // Arguments are forwarded in their declared order. The diamond infers the presenter's type
        // arguments, while the method itself returns the raw type.
        return new PresenceSyncPresenter<>(client, config, sessionHandler, validator, clock, retryPolicy);
    }

    public ContactMapper provideRetryPolicy() {
        return new ContactMapper();
    }

    public PresenceSyncService provideSessionHandler(PresenceManager config, Provider<DataStore> dispatcher) {
        return new PresenceSyncService(config, dispatcher);
    }

    public PresenceStateValidator provideTimer() {
        return new PresenceStateValidator();
    }

    public PresenceController provideValidator(PresenceSession identity, PresenceManager helper) {
        return new PresenceController(identity, helper);
    }
}
