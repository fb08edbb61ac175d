/*
 * First step of the sync chain. It loads the logged-in user, marks its presence sync state as set
 * by the client, keeps it in the presenter's selfUser for later steps, and checks the account
 * through localStore. On success the user is emitted. On a ServerException the requested presence
 * state is still written locally, and the error then ends the chain.
 */
package com.tallerex.mobile2015.presence;

import com.tallerex.mobile2015.contacts.model.Contact;
import com.tallerex.mobile2015.model.presence.Credentials;
import com.tallerex.mobile2015.model2.SyncState;
import com.tallerex.mobile2015.exceptions.ServerException;

import rx.Single;
import rx.SingleSubscriber;

class UserLoadOnSubscribe implements Single.OnSubscribe<Contact>
{
    final PresenceSyncPresenter presenter;

    final Credentials request;

    UserLoadOnSubscribe(PresenceSyncPresenter presenter, Credentials request)
    {
        this.presenter = presenter;
        this.request = request;
    }

    @Override
    public void call(SingleSubscriber<? super Contact> singleSubscriber)
    {
        this.presenter.selfUser = this.presenter.dataSource.getLoggedInUser();
        this.presenter.selfUser.setPresenceStateSync(SyncState.SETBYCLIENT);

        try
        {
            this.presenter.localStore.ensureAccount(this.presenter.selfUser);
            singleSubscriber.onSuccess(this.presenter.selfUser);
        }
        catch (ServerException e)
        {
            this.presenter.logger.debug("validate user error: " + e);
            this.presenter.localStore.updatePresenceLocally(this.request.getPresenceState());
            singleSubscriber.onError(e);
        }
    }
}
