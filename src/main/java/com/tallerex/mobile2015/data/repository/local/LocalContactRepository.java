/*
 * Stores contacts, their phone numbers, ringtone settings and presence in the app database through
 * ContactDao. Observable queries are delegated to OnSubscribe classes in this package, which read
 * the package-visible database and logger fields. Because unsafeCreate adds no scheduler, they run
 * on the subscribing thread. insertOrUpdateContacts2 is the only method that opens an explicit
 * transaction, through appDatabase.
 */
package com.tallerex.mobile2015.data.repository.local;

import android.content.Context;

import com.tallerex.mobile2015.logging.Log2;
import com.tallerex.mobile2015.data.db.AppDatabase;
import com.tallerex.mobile2015.data.db.ContactDao;
import com.tallerex.mobile2015.data.db.entities.ContactEntity;
import com.tallerex.mobile2015.data.db.entities.ContactNumberRecord;
import com.tallerex.mobile2015.data.db.entities.ContactLocalSettingsEntity;
import com.tallerex.mobile2015.data.db.converter.ContactConverters;
import com.tallerex.mobile2015.data.db.relation.ContactWithRelations;
import com.tallerex.mobile2015.model2.ContactListType;
import com.tallerex.mobile2015.contacts.model.Contact;
import com.tallerex.mobile2015.contacts.model.ContactEntry;
import com.tallerex.mobile2015.contacts.model.ContactSource;
import com.tallerex.mobile2015.contacts.model.PhoneNumber;
import com.tallerex.mobile2015.contacts.model.SortOrder;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class LocalContactRepository implements ContactRepository {

	static final Log2 logger = Log2.forClass(LocalContactRepository.class);

	final ContactDao database;
	final AppDatabase appDatabase;

	public LocalContactRepository(Context context) {
		this.appDatabase = AppDatabase.getDatabase(context);
		this.database = appDatabase.contactDao();
	}

	@Override
	public void insertOrUpdateContacts2(Contact... contacts) {
		logger.debug("insertOrUpdateContacts()");
		ContactEntity[] contactRows = ContactConverters.contactsToEntities(contacts);
		ContactNumberRecord[] contactNumbers = ContactConverters.contactsToNumberRecords(contacts);

		// One transaction: a favourite saved meanwhile (favourites sync, star) can't fall between the
		// read of the favourites below and their write-back, nor a read see the numbers without them.
		appDatabase.beginTransaction();
		try {
			// Update runs first so stored contacts take the new values, and insert follows to add
			// the others. Inserting before findContactById below gives each incoming contact a row
			// to look up.
			database.updateContacts(contactRows);
			database.insertContacts(contactRows);

			// The number records of current favourites are captured before the incoming numbers
			// overwrite them. They are written back after that update, so their stored state, such
			// as the favourite flag, survives.
			List<ContactWithRelations> favorites = database.getFavorites(ContactSource
				.STANDARD_SOURCES);

			//save the favorite flag
			List<ContactNumberRecord> check = new ArrayList<>();
			for (ContactWithRelations t : favorites) {
				check.addAll(t.phoneNumbers);
			}

			//check what number to delete
			ArrayList<ContactNumberRecord> numbersForDelete = new ArrayList<>();
			for (Contact t : contacts) {
				// For each incoming contact, stored numbers missing from its new phone list are
				// collected for deletion; a contact stored with two numbers and sent with one
				// loses the other.
				ContactWithRelations y = database.findContactById(t.getInternalContactId());
				for (ContactNumberRecord x : y.phoneNumbers) {
					if (t.getPhoneNumbers().findByNumber(x.phone) == null) {
						numbersForDelete.add(x);
					}
				}
			}

			database.deleteContactNumbers(numbersForDelete.toArray(new ContactNumberRecord[numbersForDelete.size()]));

			// The order matters: incoming numbers update first, the saved favourite records then
			// overwrite them, and the final insert adds numbers that weren't stored before.
			database.updateContactNumbers(contactNumbers);
			database.updateContactNumbers(check.toArray(new ContactNumberRecord[check.size()]));
			database.insertContactNumbers(contactNumbers);
			// The transaction is marked successful only when every step above succeeded. An
			// exception skips this line, and endTransaction in finally then discards all of the
			// changes.
			appDatabase.setTransactionSuccessful();
		} finally {
			appDatabase.endTransaction();
		}
	}

	@Override
	public Observable<Boolean> setAllPresenceOffline() {
		return Observable.unsafeCreate(new PresenceOfflineOnSubscribe(this));
	}

	@Override
	public boolean hasOnlineContacts() {
		return database.countContacts(ContactSource.XING_AND_LOCAL_SOURCES) > 0;
	}

	@Override
	public boolean hasSwyxContacts() {
		return database.countContacts(ContactSource.SWYX) > 0;
	}

	@Override
	public Observable<List<Contact>> getFilteredContacts(SortOrder sortOrder, String filter, ContactListType listType, ContactSource... sources) {
		return Observable.unsafeCreate(new FilteredContactsOnSubscribe(this, sources, filter, sortOrder));
	}

	@Override
	public ContactEntry getRingtone(String number) {
		// Looks the contact up by phone number; when nothing matches, the miss is logged and null
		// is returned.
		ContactWithRelations contactRows = database.findByNumber(number);

		if (contactRows != null) {
			return ContactConverters.ringtoneRowsToRingtone(contactRows.ringtones);
		}

		logger.debug("No ringtone for phone number: " + number);
		return null;
	}

	@Override
	public Observable<List<Contact>> getFavoriteContacts(SortOrder sortOrder, ContactSource[] sources) {
		return Observable.unsafeCreate(new FavoritesOnSubscribe(this, sortOrder, sources));
	}

	@Override
	public Observable<Boolean> getPresence() {
		return Observable.unsafeCreate(new PresenceUndefinedOnSubscribe(this));
	}

	@Override
	public void removeContacts2(Contact... contacts) {
		logger.debug("removeContacts()");
		ContactEntity[] contactRows = ContactConverters.contactsToEntities(contacts);
		database.deleteContacts(contactRows);
	}

	@Override
	public Contact getContactByPhone(String interalContactId) {
		ContactWithRelations contactRows = database.findByNumber(interalContactId);
		if (contactRows != null) {
			return ContactConverters.relationToContact(contactRows);
		} else {
			logger.debug("no contact found for phone number:" + interalContactId);
		}

		return null;
	}

	@Override
	public void updateFavorites2(PhoneNumber... numbers) {
		logger.debug("updateFavorites()");

		// An empty call does nothing. Each number becomes a record that updates its existing row,
		// so numbers not yet stored are not added.
		if (numbers.length > 0) {
			List<ContactNumberRecord> check = new ArrayList<>();

			for (int i = 0; i < numbers.length; i++) {
				check.add(ContactConverters.contactNumberToRecord(numbers[i]));
			}

			database.updateContactNumbers(check.toArray(new ContactNumberRecord[check.size()]));
		}
	}

	@Override
	public void saveContactRingtone(ContactEntry contactEntry) {
		ContactLocalSettingsEntity localSettings = ContactConverters.ringtoneToRow(contactEntry);

		// Same update-then-insert order as for contacts and numbers.
		database.updateLocalSettings(localSettings);

		database.insertLocalSettings(localSettings);
	}

	@Override
	public void getContacts2() {
		database.deleteAll();
	}

	@Override
	public Contact getContactByInternalId(String internalId) {
		logger.trace("selectContactByInternal(" + internalId + ")");
		// The DAO result goes to the converter even when it is null, and no miss is logged, unlike
		// getContactByPhone.
		ContactWithRelations contactRows = database.findContactById(internalId);
		return ContactConverters.relationToContact(contactRows);
	}
}
