/*
 * Rx mapping step that ignores its Void input, stores the given presence state on the service's
 * userAccount and then emits true.
 */
package com.tallerex.mobile2015.service;

import com.tallerex.mobile2015.contacts.model.PresenceState;

import rx.functions.Func1;

class PresenceUpdateFunc implements Func1<Void, Boolean> {
    final SwyxMobileService service;
  final PresenceState presence;

    PresenceUpdateFunc(SwyxMobileService service, PresenceState presence) {
        this.service = service;
        this.presence = presence;
    }

    @Override
    public Boolean call(Void aVoid) {
        // Writes through the service's package-visible userAccount field, which
        // SwyxMobileServiceInjector fills, so injection must happen first.
        service.userAccount.setPresenceState(presence);
        return true;
    }
}
