/*
 * Rx mapping step that ignores its Void input, sets the given text as the user message on the
 * service's userAccount and emits true.
 */
package com.tallerex.mobile2015.service;

import rx.functions.Func1;

class StatusUpdateFunc implements Func1<Void, Boolean> {
    final SwyxMobileService service;
  final String status;

    StatusUpdateFunc(SwyxMobileService service, String status) {
        this.service = service;
        this.status = status;
    }

    @Override
    public Boolean call(Void aVoid) {
        service.userAccount.setUserMessage(status);
        return true;
    }
}
