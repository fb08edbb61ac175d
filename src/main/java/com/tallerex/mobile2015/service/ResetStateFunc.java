/*
 * Rx mapping step that wipes local user data: it resets the service's preferences, deletes cached
 * contact images using the app context and removes every stored contact, then emits true.
 */
package com.tallerex.mobile2015.service;

import rx.functions.Func1;

class ResetStateFunc implements Func1<Void, Boolean> {
    final SwyxMobileService service;

    ResetStateFunc(SwyxMobileService service) {
        this.service = service;
    }

    @Override
    public Boolean call(Void aVoid) {
        // Reset preferences
        service.preferences.reset();

        // Clean up cached data
        com.tallerex.mobile2015.data.repository.local.ContactImageUtils.deleteCachedImages(service.appContext);
        service.directory.deleteAllContacts();

        return true;
    }
}
