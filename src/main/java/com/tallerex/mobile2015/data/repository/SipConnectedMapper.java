package com.tallerex.mobile2015.data.repository;

import com.tallerex.mobile2015.model2.ConnectionState;
import com.tallerex.mobile2015.model2.RegistrationStatus;

import rx.functions.Func1;

/**
 * Map the event to a {@link RegistrationStatus} value
 */
class SipConnectedMapper implements Func1<ConnectionState, RegistrationStatus> {

    final PjsipManagerImpl manager;
    final String connectedServer;

    SipConnectedMapper(PjsipManagerImpl pjsipManager, String connectedServer) {
        this.manager = pjsipManager;
        this.connectedServer = connectedServer;
    }

    @Override
    public RegistrationStatus call(ConnectionState connectionState) {
        // Only CONNECTED maps to OK and stores the server URL as the connected server. Every other state, including
        // CONNECTING if it was not filtered out earlier, resets the SIP account and maps to
        // UNDEFINED.
        if (connectionState == ConnectionState.CONNECTED) {
            //------Connected------
            PjsipManagerImpl.log.debug("Connectivity: SIP connected");

            manager.settings.setConnectedServer(connectedServer);
            return RegistrationStatus.OK;
        } else {
            PjsipManagerImpl.log.debug("Connectivity: SIP not connected");
            manager.resetSipAccount2();
            PjsipManagerImpl.log.debug("Connectivity: login - connection state: "
                + connectionState);

            return RegistrationStatus.UNDEFINED;
        }
    }
}
