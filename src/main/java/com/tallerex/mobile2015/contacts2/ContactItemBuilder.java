/*
 * Builds list items for contacts and refreshes presence on items already built. buildItems asks
 * the subclass for a new item through createItem, fills in the ids, the account's name settings,
 * the section data from name initials, the image URI and presence, and then calls the
 * onItemCreated hook. updatePresence matches contact models to existing items by internal id. Both
 * use the context and account settings given at construction.
 */
package com.tallerex.mobile2015.contacts2;

import android.content.Context;

import com.tallerex.mobile2015.logging.Log2;
import com.tallerex.mobile2015.data.repository.local.ContactImageUtils;
import com.tallerex.mobile2015.helper.AccountSettings;
import com.tallerex.mobile2015.model.ContactItem;

import java.util.ArrayList;
import java.util.List;

public abstract class ContactItemBuilder<T extends ContactItem> {
	private static final Log2 logger = Log2.forClass(ContactItemBuilder.class);

	private final Context context;
	/**
	 * Account settings, read for the name format and the name-swap flag of every built item.
	 */
	private final AccountSettings contactInfo;

	public ContactItemBuilder(Context context, AccountSettings contactInfo) {
		this.context = context;
		this.contactInfo = contactInfo;
	}

	private boolean sameContact(com.tallerex.mobile2015.contacts.model.Contact contactModel, ContactItem contactUI) {
		return contactModel.getInternalContactId().equals(contactUI.contactInfo.getInternalContactId());
	}

	/**
	 * Each model is checked against every existing item, and every item with an equal internal
	 * contact id is updated. Models with no match are ignored.
	 */
	public void updatePresence(List<com.tallerex.mobile2015.contacts.model.Contact> contactModels, List<T> existingContacts) {
		for (com.tallerex.mobile2015.contacts.model.Contact contactModel : contactModels) {
			for (T contactUI : existingContacts) {
				if (sameContact(contactModel, contactUI)) {
					// This stores the model instance itself, whereas buildItems stores new
					// Contact(contact).
					contactUI.contactInfo = contactModel;
					contactUI.contactType.set(contactModel.presenceState);
					contactUI.imageUri.set(ContactImageUtils.getImageUriString(context, contactModel));
				}
			}
		}
	}

	/**
	 * Returns the upper-cased first letter of the last name, or else the first-name initial. For
	 * example, "smith" gives "S". This method and firstnameInitial call each other, so a contact
	 * needs at least one non-empty name, which sectionKey checks before calling.
	 */
	private String lastnameInitial(com.tallerex.mobile2015.contacts.model.Contact contact) {
		if (contact.getLastname() != null && !contact.getLastname().isEmpty()) {
			return Character.toString(contact.getLastname().charAt(0)).toUpperCase();
		} else {
			return firstnameInitial(contact);
		}
	}

	/**
	 * Items come out in input order. The whole list is passed on so each contact's section header
	 * can compare it with the contact before it.
	 */
	public List<T> buildItems(List<com.tallerex.mobile2015.contacts.model.Contact> contacts) {
		List<T> items = new ArrayList<>();
		for (com.tallerex.mobile2015.contacts.model.Contact contact : contacts) {
			T item = createItem();
			item.externalContactId = contact.getExternalContactId();
			item.internalContactId = contact.getInternalContactId();
			item.externalSiteId = contact.getExternalSiteId();
			item.printOrder = contactInfo.getNameFormat();
			item.isNameSwapped = contactInfo.isContactNameSwapped();
			// Must run after isNameSwapped is set, because the swap flag decides which initial
			// forms the section key.
			item.showSectionHeader = showSectionHeader(contact, contacts, item.isNameSwapped);
			item.sectionKey = sectionKey(contact, item.isNameSwapped);
			item.imageUri.set(ContactImageUtils.getImageUriString(context, contact));
			item.contactType.set(contact.getPresenceState());
			item.contactInfo = new com.tallerex.mobile2015.contacts.model.Contact(contact);
			// Runs last, so the subclass hook sees an item with every common field already filled.
			onItemCreated(contact, item);
			items.add(item);
		}
		return items;
	}

	// called on each newly created item
	protected void onItemCreated(com.tallerex.mobile2015.contacts.model.Contact contact, T item) {
	}

	protected abstract T createItem();

	/**
	 * A contact starts a section when it is first in the list or its key differs from the previous
	 * contact's key. For example, Adams, Allen, Baker with no swap give keys A, A, B and headers
	 * true, false, true.
	 */
	private boolean showSectionHeader(com.tallerex.mobile2015.contacts.model.Contact current,
	                                  List<com.tallerex.mobile2015.contacts.model.Contact> all,
	                                  boolean nameSwapped) {
		// indexOf finds the position by equals, so the position is that of the first equal
		// contact.
		int index = all.indexOf(current);
		if (index == 0) {
			return true;
		} else {
			com.tallerex.mobile2015.contacts.model.Contact previous = all.get(index - 1);
			String prevSectionKey = sectionKey(previous, nameSwapped);
			String currSectionKey = sectionKey(current, nameSwapped);
			return !prevSectionKey.equals(currSectionKey);
		}
	}

	/**
	 * With nameSwapped the first-name initial leads, otherwise the last-name initial; each falls
	 * back to the other name. For example, a contact with only the first name "eve" gets "E"
	 * either way.
	 */
	private String sectionKey(com.tallerex.mobile2015.contacts.model.Contact contact, boolean nameSwapped) {
		if ((contact.getFirstname() != null && !contact.getFirstname().isEmpty()) ||
				contact.getLastname() != null && !contact.getLastname().isEmpty()) {
			return nameSwapped ? firstnameInitial(contact) : lastnameInitial(contact);
		} else {
			return "";  // no name to take an initial from
		}
	}

	/**
	 * Mirror of lastnameInitial: the upper-cased first letter of the first name, or else the
	 * last-name initial.
	 */
	private String firstnameInitial(com.tallerex.mobile2015.contacts.model.Contact contact) {
		if (contact.getFirstname() != null && !contact.getFirstname().isEmpty()) {
			return Character.toString(contact.getFirstname().charAt(0)).toUpperCase();
		} else {
			return lastnameInitial(contact);
		}
	}
}
