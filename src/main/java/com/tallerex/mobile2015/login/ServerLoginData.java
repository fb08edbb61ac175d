/*
 * Carries the internal and external master and slave addresses, the credentials, and the product,
 * connector and server type used for login, all as public fields.
 */
package com.tallerex.mobile2015.login;

import com.tallerex.mobile2015.model2.ConnectorType;
import com.tallerex.mobile2015.model2.ServerProduct;
import com.tallerex.mobile2015.model2.ServerType;

/**
 * holds the complete login data.
 */
public class ServerLoginData
{
    public String internalMaster;
    public String externalMaster;
    public String internalSlave;
    public String externalSlave;

    public String username;
    public String password;

    public ServerProduct product;
    public ConnectorType connectorType;
    public ServerType serverType;

    /**
     * Leaves the password out of the text. The three enum fields are printed through name(), so
     * each must be set before this is called.
     */
    @Override
    public String toString()
    {
        return "ServerLoginData{" +
                "username='" + username + '\'' +
                ", internalMaster='" + internalMaster + '\'' +
                ", externalMaster='" + externalMaster + '\'' +
                ", internalSlave='" + internalSlave+ '\'' +
                ", externalSlave='" + externalSlave + '\'' +
                ", product=" + product.name() +
                ", connectorType="+ connectorType.name() +
                ", serverType=" + serverType.name() +
                '}';
    }
}
