/*
 * Syncs the self user's presence with the server as a five-step Single chain that is rebuilt each
 * time the base class subscribes. The view model becomes a Credentials request. Then the logged-in
 * user is loaded and its account checked, the requested state is validated and written locally, a
 * sync configuration is built, and it is sent or skipped by the user's sync state. Each step is a
 * small Func1 or OnSubscribe class reading this presenter's package-visible fields, so selfUser,
 * set in the first step, is shared with later ones.
 */
package com.tallerex.mobile2015.presence;

import com.tallerex.mobile2015.cache.PresenceController;
import com.tallerex.mobile2015.cache.PresenceStateValidator;
import com.tallerex.mobile2015.contacts.model.ContactDraft;
import com.tallerex.mobile2015.helper.Converter;
import com.tallerex.mobile2015.logging.Log2;
import com.tallerex.mobile2015.model.presence.Credentials;
import com.tallerex.mobile2015.repository.PresenceManager;
import com.tallerex.mobile2015.rx.BaseRequest;
import com.tallerex.mobile2015.rx.SchedulerProvider;

import rx.Observable;
import rx.Single;

/**
 * Synchronizes the self user's presence data with the server.
 */
public class PresenceSyncPresenter<VIEWMODEL> extends BaseRequest
{
    final Log2 logger = Log2.forClass(PresenceSyncPresenter.class);

    final PresenceManager dataSource;
    final PresenceSyncService syncService;
    final PresenceController localStore;
    final PresenceStateValidator cacheStore;

    private final Converter<Credentials, VIEWMODEL> viewModelMapper;

    private VIEWMODEL viewModel;

    /**
     * Assigned by UserLoadOnSubscribe each time the chain runs and read by ResolvedUserOnSubscribe
     * and SelfPresenceSendFunc; it is null until the chain first runs.
     */
    ContactDraft selfUser;

    public PresenceSyncPresenter(SchedulerProvider scheduler,
                                 PresenceManager dataSource,
                                 PresenceSyncService syncService,
                                 PresenceController localStore,
                                 PresenceStateValidator cacheStore,
                                 Converter<Credentials,VIEWMODEL> viewModelMapper)
    {
        super(scheduler);
        this.dataSource = dataSource;
        this.syncService = syncService;
        this.localStore = localStore;
        this.cacheStore = cacheStore;
        this.viewModelMapper = viewModelMapper;
    }

    /**
     * The view model must be set before resubscribing, because createObservable converts whatever
     * this field holds at that moment.
     */
    public void setViewModel(VIEWMODEL viewModel)
    {
        this.viewModel = viewModel;
        super.resubscribe();
    }

    @Override
    public Observable createObservable()
    {
        Credentials request = viewModelMapper.convert(this.viewModel);
        return Single.create(new UserLoadOnSubscribe(this, request))
                .flatMap(new PresenceValidationFunc(this, request))
                .flatMap(new LocalUserFunc(this, request))
                .flatMap(new ResolvedUserFunc(this, request))
                .flatMap(new SelfPresenceSendFunc(this)).toObservable();
    }
}
