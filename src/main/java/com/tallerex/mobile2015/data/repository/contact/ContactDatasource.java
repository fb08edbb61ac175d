package com.tallerex.mobile2015.data.repository.contact;

import com.tallerex.mobile2015.contacts.model.ContactSource;
import com.tallerex.mobile2015.data.entity.ContactEntityDatasourceWrapper;
import com.tallerex.mobile2015.data.entity.dto.ContactPresenceListDto;

import rx.Observable;

/**
 * ContactDatasource represents source for contact data. It could be remote or
 * local.
 *
 */
public interface ContactDatasource {

   /**
    * Presence updates from this source; a source with no presence may return an empty or
    * never-ending stream.
    */
   Observable<ContactPresenceListDto> getPresence();

   /**
    * Emits the contact changes as wrappers marked ADD or DELETE.
    */
   Observable<ContactEntityDatasourceWrapper> getContacts2();

   ContactSource getContactSource();

   /**
    * Clears or refreshes per-source state before the next load.
    */
   void reset();

}
