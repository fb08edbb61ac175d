package com.tallerex.mobile2015.data.repository.contact;

import com.tallerex.mobile2015.data.entity.dto.XingContactDto;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * Fetches contacts page by page on subscribe. Every path ends with onCompleted, and the three skip
 * paths emit one empty list first.
 */
class XingContactsOnSubscribe implements Observable.OnSubscribe<List<XingContactDto>> {

	final XingContactRepository repository;

	XingContactsOnSubscribe(XingContactRepository repository) {
		this.repository = repository;
	}

	@Override
	public void call(Subscriber<? super List<XingContactDto>> subscriber) {
		// With no Xing access token secret set, nothing is requested.
		if (repository.settings.getXingAccessTokenSecret() != null) {
			long xingContactTimestamp = repository.getChangedSinceTimestamp();
			// -1 means the last fetch was under 10 minutes ago, so nothing is requested.
			if (xingContactTimestamp != -1) {
				Long totalCount = repository.getTotalCount(xingContactTimestamp);
				if (totalCount > 0) {
					// With totalCount 250, 250 / 100 gives 2, so pages are requested at offsets 0,
					// 100 and 200.
					int limit = 100;

					// number of 2. calls
					double dReq = Math.ceil(totalCount / limit);

					for (int i = 0; i <= dReq; i++) {
						int offset = i * limit;
						// Blocks the subscribing thread until each page arrives.
						List<XingContactDto> contactList = repository.restService
							.getContacts(limit, offset, xingContactTimestamp)
							.toBlocking()
							.first()
							.getUsers();
						subscriber.onNext(contactList);
					}

					// The Xing contact timestamp is stored only after every page was emitted. An exception
					// from a page request skips it, so the next run starts again from the old
					// date.
					subscriber.onCompleted();

					// finally set updatetime
					repository.settings.setXingContactTimestamp(new Date());
				}
				else {
					subscriber.onNext(new ArrayList<>());
					subscriber.onCompleted();
				}
			}
			else {
				subscriber.onNext(new ArrayList<>());
				subscriber.onCompleted();
			}
		}
		else {
			subscriber.onNext(new ArrayList<>());
			subscriber.onCompleted();
		}
	}
}
