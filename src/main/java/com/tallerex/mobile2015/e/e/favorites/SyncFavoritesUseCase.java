/*
 * Triggers the group repository's favorites sync through BaseRequest: start calls resubscribe, and
 * createObservable logs and returns repository.syncFavorites().
 */
package com.tallerex.mobile2015.e.e.favorites;

import com.tallerex.mobile2015.logging.Log2;
import com.tallerex.mobile2015.rx.BaseRequest;
import com.tallerex.mobile2015.rx.SchedulerProvider;
import com.tallerex.mobile2015.repository.GroupRepository;

import rx.Observable;

public class SyncFavoritesUseCase extends BaseRequest {

    private static final Log2 logger = Log2.forClass(SyncFavoritesUseCase.class);
    private final GroupRepository repository;

    public SyncFavoritesUseCase(GroupRepository repository, SchedulerProvider schedulerProvider) {
        super(schedulerProvider);
        this.repository = repository;
    }

    @Override
    public Observable createObservable() {
        logger.debug("syncFavorites()");
        return repository.syncFavorites();
    }

    /**
     * Takes no parameters, so there is no state to set before resubscribing.
     */
    public void start() {
        super.resubscribe();
    }
}
