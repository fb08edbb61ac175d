/*
 * Dagger factory for SyncFavoritesUseCase: create wraps the members injector and two providers,
 * and each get builds a new use case from them.
 */
package com.tallerex.mobile2015.e.e.favorites;

import com.tallerex.mobile2015.rx.SchedulerProvider;
import com.tallerex.mobile2015.repository.GroupRepository;

public final class SyncFavoritesUseCaseFactory implements dagger.internal.Factory<SyncFavoritesUseCase> {

    private final dagger.MembersInjector<SyncFavoritesUseCase> membersInjector;
    /**
     * Both providers are queried on every get rather than at construction, so each instance
     * receives whatever the providers return at that moment.
     */
    private final javax.inject.Provider<GroupRepository> repositoryProvider;
    private final javax.inject.Provider<SchedulerProvider> schedulersProvider;

    public SyncFavoritesUseCaseFactory(dagger.MembersInjector<SyncFavoritesUseCase> membersInjector, javax.inject.Provider<GroupRepository> repositoryProvider, javax.inject.Provider<SchedulerProvider> schedulersProvider) {
        this.membersInjector = membersInjector;
        this.repositoryProvider = repositoryProvider;
        this.schedulersProvider = schedulersProvider;
    }

    public static dagger.internal.Factory<SyncFavoritesUseCase> create(dagger.MembersInjector<SyncFavoritesUseCase> membersInjector, javax.inject.Provider<GroupRepository> repositoryProvider, javax.inject.Provider<SchedulerProvider> schedulersProvider) {
        return new SyncFavoritesUseCaseFactory(membersInjector, repositoryProvider, schedulersProvider);
    }

    @Override
    public SyncFavoritesUseCase get() {
        // The constructor runs first with the provider values, then injectMembers passes the new
        // instance through membersInjector before it is returned.
        return dagger.internal.MembersInjectors.injectMembers(membersInjector, new SyncFavoritesUseCase(repositoryProvider.get(), schedulersProvider.get()));
    }
}
