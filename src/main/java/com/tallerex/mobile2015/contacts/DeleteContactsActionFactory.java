/*
 * Dagger factory that builds a new DeleteContactsAction on each get call. It takes the repository
 * and the scheduler provider from injected providers, then runs the members injector on the new
 * instance.
 */
package com.tallerex.mobile2015.contacts;

import com.tallerex.mobile2015.repository.ContactRepository;
import com.tallerex.mobile2015.rx.SchedulerProvider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class DeleteContactsActionFactory implements Factory<DeleteContactsAction> {
    private final MembersInjector<DeleteContactsAction> memberInjector;
    private final Provider<SchedulerProvider> contextProvider;
    private final Provider<ContactRepository> repositoryProvider;

    public DeleteContactsActionFactory(MembersInjector<DeleteContactsAction> memberInjector, Provider<ContactRepository> repositoryProvider, Provider<SchedulerProvider> contextProvider) {
        this.memberInjector = memberInjector;
        this.repositoryProvider = repositoryProvider;
        this.contextProvider = contextProvider;
    }

    /**
     * Static entry point for building the factory. The arguments keep the same order as the
     * constructor.
     */
    public static Factory<DeleteContactsAction> create(MembersInjector<DeleteContactsAction> memberInjector, Provider<ContactRepository> repositoryProvider, Provider<SchedulerProvider> contextProvider) {
        return new DeleteContactsActionFactory(memberInjector, repositoryProvider, contextProvider);
    }

    @Override
    public DeleteContactsAction get() {
        // The repository comes first and the scheduler provider second, matching the
        // DeleteContactsAction constructor. injectMembers returns the same instance after member
        // injection.
        return MembersInjectors.injectMembers(this.memberInjector, new DeleteContactsAction(this.repositoryProvider.get(), this.contextProvider.get()));
    }
}
