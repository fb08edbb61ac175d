package com.tallerex.mobile2015.data.repository.contact;

import com.tallerex.mobile2015.data.entity.dto.ContactPresenceListDto;

import rx.functions.Action1;

/**
 * Stores the timestamp of each emitted presence list in the settings as the REST presence timestamp.
 */
class PresenceTimestampAction implements Action1<ContactPresenceListDto> {
    final RemoteContactDatasource datasource;

    PresenceTimestampAction(RemoteContactDatasource ds) {
        this.datasource = ds;
    }

    @Override
    public void call(ContactPresenceListDto contactPresenceListDto) {
        RemoteContactDatasource.LOG.debug("getPresenceStatus set timestamp");

        datasource.settings.setRestPresenceTimestamp(contactPresenceListDto.getTimestamp());
    }

}
