/*
 * Fetches Xing contacts through XingContactService and exposes them as Observables for the contact
 * sync. XingContactsOnSubscribe reads this class's settings and restService and emits pages, which
 * hasOnlineContacts collects into one list. getContacts2 wraps that list and applies RetryFunction
 * and CursorQueries.nonNullFilter. AccountSettings holds the state kept between runs: the
 * changed-since timestamp and the Xing tokens that reset clears.
 */
package com.tallerex.mobile2015.data.repository.contact;

import android.content.Context;

import com.tallerex.mobile2015.contactimage.CursorQueries;
import com.tallerex.mobile2015.logging.Log2;
import com.tallerex.mobile2015.data.entity.ContactEntityDatasourceWrapper;
import com.tallerex.mobile2015.data.entity.dto.ContactPresenceListDto;
import com.tallerex.mobile2015.data.entity.dto.XingContactDto;
import com.tallerex.mobile2015.data.restservice.XingContactService;
import com.tallerex.mobile2015.contacts.model.ContactSource;
import com.tallerex.mobile2015.helper.AccountSettings;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import rx.Observable;

public class XingContactRepository implements ContactDatasource {

	static Log2 logger = Log2.forClass(XingContactRepository.class);

	AccountSettings settings;

	XingContactService restService;

	public XingContactRepository(Context context, AccountSettings settings) {
		this.settings = settings;
		restService = XingContactService.getInstance(context, settings);
	}

	/**
	 * Picks the changed-since value for the request. It is 0 when no timestamp is stored and the
	 * stored time in epoch milliseconds when that time is older than ten minutes. Otherwise it is
	 * -1, for which XingContactsOnSubscribe fetches nothing. A timestamp stored 15 minutes ago
	 * gives its millis; one stored 5 minutes ago gives -1.
	 */
	final long getChangedSinceTimestamp() {
		Date expDate = settings.getXingContactTimestamp();
		Calendar cal = Calendar.getInstance();
		cal.setTime(new Date());
		cal.add(Calendar.MINUTE, -10);

		return (expDate == null ? 0 : (expDate.before(cal.getTime()) ? expDate.getTime() : -1));
	}

	public Observable<List<XingContactDto>> hasOnlineContacts() {
		logger.debug("getXingContacts()");
		return Observable
			.create(new XingContactsOnSubscribe(this))
			.collect(new ContactListFactory(this), new ContactListMerger(this));
	}

	@Override
	public ContactSource getContactSource() {
		return ContactSource.XING;
	}

	/**
	 * Clearing the Xing contact timestamp makes getChangedSinceTimestamp return 0, so the next fetch runs.
	 */
	@Override
	public void reset() {
		settings.setXingContactTimestamp(null);
		settings.setXingAccessTokenSecret(null);
		settings.setXingAccessToken(null);
		settings.setXingRequestTokenSecret(null);
	}

	@Override
	public Observable<ContactEntityDatasourceWrapper> getContacts2() {
		logger.debug("getContacts");
		return hasOnlineContacts()
			.map(new ContactWrapperMapper(this))
			.retryWhen(new RetryFunction(this))
			.filter(CursorQueries.nonNullFilter);
	}

	@Override
	public Observable<ContactPresenceListDto> getPresence() {
		return Observable.empty();
	}

	/**
	 * Asks for zero contacts at offset 0 only to read the total; toBlocking makes the calling
	 * thread wait for the answer.
	 */
	final Long getTotalCount(long xingContactTimestamp) {
		return restService.getContacts(0, 0, xingContactTimestamp).toBlocking().first().getTotal();
	}
}
