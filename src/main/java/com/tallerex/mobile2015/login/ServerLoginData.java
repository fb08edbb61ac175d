package com.tallerex.mobile2015.login;

import com.tallerex.mobile2015.model2.ConnectorType;
import com.tallerex.mobile2015.model2.ServerProduct;
import com.tallerex.mobile2015.model2.ServerType;

/**
 * holds the complete login data.
 */
public class ServerLoginData
{
    public String serverInternalMaster;
    public String serverExternalMaster;
    public String serverInternalSlave;
    public String serverExternalSlave;

    public String username;
    public String password;

    public ServerProduct serverType;
    public ConnectorType connectorType;
    public ServerType connectionMode;

    /**
     * serverType, connectorType and connectionMode must all be set first, because name() is called
     * on each. The password is left out of the text. Null server strings print as null.
     */
    @Override
    public String toString()
    {
        return "ServerLoginData{" +
                "username='" + username + '\'' +
                ", serverInternalMaster='" + serverInternalMaster + '\'' +
                ", serverExternalMaster='" + serverExternalMaster + '\'' +
                ", serverInternalSlave='" + serverInternalSlave+ '\'' +
                ", serverExternalSlave='" + serverExternalSlave + '\'' +
                ", serverType=" + serverType.name() +
                ", connectorType="+ connectorType.name() +
                ", connectionMode=" + connectionMode.name() +
                '}';
    }
}
