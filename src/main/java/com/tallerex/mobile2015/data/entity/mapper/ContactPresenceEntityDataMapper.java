/*
 * Turns a presence-list DTO into a list of SettingsEntry objects, one per DTO entry, each holding
 * an employee id, a site id and an optional SettingsState. A single shared instance is created
 * lazily by instance() and used in Rx pipelines, where call() delegates to transform().
 */
package com.tallerex.mobile2015.data.entity.mapper;

import com.tallerex.mobile2015.data.entity.dto.ContactPresenceDto;
import com.tallerex.mobile2015.data.entity.dto.ContactPresenceListDto;
import com.tallerex.mobile2015.model.presence.SettingsEntry;
import com.tallerex.mobile2015.model.presence.SettingsState;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;

public class ContactPresenceEntityDataMapper implements Func1<ContactPresenceListDto, List<SettingsEntry>> {

  private static ContactPresenceEntityDataMapper instance;

  public static ContactPresenceEntityDataMapper instance() {
    if (instance == null) {
      instance = new ContactPresenceEntityDataMapper();
    }
    return instance;
  }

  /**
   * A null list DTO gives an empty list rather than null, so callers can iterate the result
   * directly without a null check.
   */
  public List<SettingsEntry> transform(ContactPresenceListDto contactPresenceEntityList) {

    List<SettingsEntry> contactPresenceList = new ArrayList<>();

    if (contactPresenceEntityList != null) {
      for (ContactPresenceDto talkTimeEntity : contactPresenceEntityList.getList()) {

        SettingsState settingsState = null;

        // Entries without a presence state still produce a SettingsEntry; their state argument is
        // then null.
        if (talkTimeEntity.getPresenceState() != null) {
          settingsState  = new SettingsState(talkTimeEntity.getPresenceState().getForwardingEnabled(),
              talkTimeEntity.getPresenceState().getPresenceStatus(),
              talkTimeEntity.getPresenceState().getStatusText());
        }

        SettingsEntry settingsEntry = new SettingsEntry(talkTimeEntity.getEmployeeId(), talkTimeEntity.getSiteId(), settingsState);

        contactPresenceList.add(settingsEntry);
      }
    }

    return contactPresenceList;
  }

  @Override
  public List<SettingsEntry> call(ContactPresenceListDto contactPresenceListDto) {
    return transform(contactPresenceListDto);
  }
}
