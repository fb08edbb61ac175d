/*
 * Backs LocalContactRepository.getPresence: on subscription it passes the UNKNOWN presence code to
 * updatePresenceState, then emits true and completes, reading no presence at all.
 */
package com.tallerex.mobile2015.data.repository.local;

import com.tallerex.mobile2015.contacts.model.PresenceState;

import rx.Observable;
import rx.Subscriber;

class PresenceUndefinedOnSubscribe implements Observable.OnSubscribe<Boolean> {

	final LocalContactRepository repository;

	PresenceUndefinedOnSubscribe(LocalContactRepository repository) {
		this.repository = repository;
	}

	@Override
	public void call(Subscriber<? super Boolean> subscriber) {
		LocalContactRepository.logger.debug("updateAllPresenceStatesToUndefined()");
		repository.database.updatePresenceState(PresenceState.UNKNOWN.getCode());
		subscriber.onNext(true);
		subscriber.onCompleted();
	}
}
