package com.tallerex.mobile2015.favorites.sync;

import com.tallerex.mobile2015.logging.Log2;
import com.tallerex.mobile2015.rx.BaseSubscriber;

/**
 * The FavoritesSyncObserver handles the data change of the subscriptions to the repository.
 * The onNext refreshes the presenter.
 *
 * In case of an error the error is logged.
 *
 */
public final class FavoritesSyncObserver extends BaseSubscriber<Void> {

    private static final Log2 LOG = Log2.forClass(FavoritesSyncObserver.class);

    private final FavoritesRefreshable presenter;

    public FavoritesSyncObserver(FavoritesRefreshable presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(Void dummy) {
        LOG.debug("onNext()");
        presenter.refresh();
    }

    @Override
    public void onError(Throwable e) {
        // Errors are only logged, so progress shown by the presenter is not cleared here.
        LOG.error("onError()", e);
    }
}
