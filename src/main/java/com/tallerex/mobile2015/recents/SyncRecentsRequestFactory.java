/*
 * Creates SyncRecentsRequest instances for dependency injection. get() resolves the three
 * constructor arguments from their providers, builds a new request, applies member injection and
 * returns it. create() only wraps the constructor.
 */
package com.tallerex.mobile2015.recents;

import com.tallerex.mobile2015.repository.DataStore;
import com.tallerex.mobile2015.repository.VoicemailService;
import com.tallerex.mobile2015.rx.SchedulerProvider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class SyncRecentsRequestFactory implements Factory<SyncRecentsRequest> {

    private final MembersInjector<SyncRecentsRequest> membersInjector;

    /**
     * A javax.inject Provider that yields the project's own rx Provider<DataStore>. The request
     * receives that inner provider, not a DataStore.
     */
    private final Provider<com.tallerex.mobile2015.rx.Provider<DataStore>> recentsProvider;

    private final Provider<VoicemailService> recentsServiceProvider;

    private final Provider<SchedulerProvider> contextProvider;

    public SyncRecentsRequestFactory(

            MembersInjector<SyncRecentsRequest> membersInjector,

            Provider<com.tallerex.mobile2015.rx.Provider<DataStore>> recentsProvider,

            Provider<VoicemailService> recentsServiceProvider,

            Provider<SchedulerProvider> contextProvider
    ) {

        this.membersInjector = membersInjector;

        this.recentsProvider = recentsProvider;

        this.recentsServiceProvider = recentsServiceProvider;

        this.contextProvider = contextProvider;

    }

    @Override
    public SyncRecentsRequest get() {
        // Every get() builds a new request, so instances obtained here never share a viewedIds
        // set. Arguments are passed in the constructor's order: DataStore provider, voicemail
        // service, scheduler context.
        return MembersInjectors.injectMembers(
                membersInjector,
                new SyncRecentsRequest(

                        recentsProvider.get(),

                        recentsServiceProvider.get(),

                        contextProvider.get()

        ));
    }


    /**
     * Returns a new factory holding the given providers as they are.
     */
    public static Factory<SyncRecentsRequest> create(
        MembersInjector<SyncRecentsRequest> membersInjector,
        Provider<com.tallerex.mobile2015.rx.Provider<DataStore>> recentsProvider,
        Provider<VoicemailService> recentsServiceProvider,
        Provider<SchedulerProvider> contextProvider
    ) {
        return new SyncRecentsRequestFactory(

        membersInjector,

        recentsProvider,

        recentsServiceProvider,

        contextProvider

        );
    }
}
