/*
 * On subscription, passes the MANUAL_OFFLINE presence code to updatePresenceState, then emits true
 * and completes; setAllPresenceOffline creates it with unsafeCreate, so it runs on the subscribing
 * thread.
 */
package com.tallerex.mobile2015.data.repository.local;

import com.tallerex.mobile2015.contacts.model.PresenceState;

import rx.Observable;
import rx.Subscriber;

class PresenceOfflineOnSubscribe implements Observable.OnSubscribe<Boolean> {

	final LocalContactRepository repository;

	PresenceOfflineOnSubscribe(LocalContactRepository repository) {
		this.repository = repository;
	}

	@Override
	public void call(Subscriber<? super Boolean> subscriber) {
		LocalContactRepository.logger.debug("updateAllPresenceStatesToOffline()");
		repository.database.updatePresenceState(PresenceState.MANUAL_OFFLINE.getCode());
		subscriber.onNext(true);
		subscriber.onCompleted();
	}
}
