/*
 * Builds a new ServerLoginData from the account settings on each call, copying every value through
 * the settings getters.
 */
package com.tallerex.mobile2015.connectivity;

import com.tallerex.mobile2015.helper.AccountSettings;
import com.tallerex.mobile2015.login.ServerLoginData;

public class ServerLoginDataBuilder {

    private final AccountSettings settings;

    public ServerLoginDataBuilder(AccountSettings settings) {
        this.settings = settings;
    }

    public ServerLoginData buildServerLoginData() {
        ServerLoginData serverLoginData = new ServerLoginData();

        serverLoginData.username = settings.getUserName();
        serverLoginData.password = settings.getPassword();

        // The edition becomes product, which the login data check compares against
        // ServerProduct.UNKNOWN.
        serverLoginData.product = settings.getEdition();

        // These four addresses are the servers LoginManager may try; the advance login uses only
        // internalMaster.
        serverLoginData.internalMaster = settings.getInternalMaster();
        serverLoginData.externalMaster = settings.getExternalMaster();
        serverLoginData.internalSlave = settings.getInternalSlave();
        serverLoginData.externalSlave = settings.getExternalSlave();

        // Remote connector mode becomes connectorType, which drives doSwyxwareLogin and
        // LoginRouter. Connection mode becomes serverType, which drives doAdvanceLogin.
        serverLoginData.connectorType = settings.getRemoteConnectorMode();
        serverLoginData.serverType = settings.getConnectionMode();

        return serverLoginData;
    }

}
