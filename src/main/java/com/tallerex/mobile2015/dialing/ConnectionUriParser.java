/*
 * Reads account settings from the query parameters of a URI. hasDifferences reports whether
 * applying the URI would change anything, and applyUri writes the values into the settings. Both
 * read the same keys and use the same private parsers, so both ignore a parameter that is absent
 * or whose value no parser recognizes. Edition, connection mode, remote connector mode and dial
 * mode are mapped from fixed strings to enums, and the edition also depends on the oem parameter.
 */
package com.tallerex.mobile2015.dialing;

import android.net.Uri;

import com.tallerex.mobile2015.helper.AccountSettings;
import com.tallerex.mobile2015.model2.ConnectorType;
import com.tallerex.mobile2015.model2.ContactType;
import com.tallerex.mobile2015.model2.ServerProduct;
import com.tallerex.mobile2015.model2.ServerType;

public class ConnectionUriParser {
    /**
     * Returns true at the first present parameter whose value differs from the stored one,
     * checking in the same order applyUri writes. A stored null against a present value counts as
     * a difference, since equals with null is false.
     */
    public static boolean hasDifferences(final Uri uri, AccountSettings settings) {
        String param;

        param = uri.getQueryParameter("username");
        if(param != null && !param.equals(settings.getUserName())) {
            return true;
        }

        param = uri.getQueryParameter("internalurl");
        if(param != null && !param.equals(settings.getInternalMaster())) {
            return true;
        }

        param = uri.getQueryParameter("externalurl");
        if(param != null && !param.equals(settings.getExternalMaster())) {
            return true;
        }

        final String oemName = uri.getQueryParameter("oem");
        if(oemName != null && !oemName.equals(settings.getTenant())) {
            return true;
        }

        // Swyxware Edition;
        ServerProduct serverProduct = parseServerType(uri.getQueryParameter("servertype"), uri.getQueryParameter("oem"));

        if(serverProduct != null) {
            if(serverProduct != settings.getEdition()) {
                return true;
            }
        }

        // Automatically, Standard, Swyxware 100
        ServerType serverType = parseConnectionMode(uri.getQueryParameter("connectionmode"));

        if(serverType != null) {
            if(serverType != settings.getConnectionMode()) {
                return true;
            }
        }

        // Remote Connect Mode
        ConnectorType connectorType = parseRemoteConnectorMode(uri.getQueryParameter("remoteconnectormode"));

        if(connectorType != null) {
            if(connectorType != settings.getRemoteConnectorMode()) {
                return true;
            }
        }

        // Call Mode
        ContactType contactType = parseDialMode(uri.getQueryParameter("connectiontype"));

        if(contactType != null) {
            if(contactType != settings.getDialMode()) {
                return true;
            }
        }

        return false;
    }

    public static void applyUri(final Uri uri, AccountSettings settings) {
        String param;

        // A new user name clears the stored password, and a new internal or external URL clears
        // its matching slave address, so old secondary values are not kept alongside a changed
        // primary.
        param = uri.getQueryParameter("username");
        if(param != null) {
            settings.setUserName(param);
            settings.setPassword(null);
        }

        param = uri.getQueryParameter("internalurl");
        if(param != null) {
            settings.setInternalMaster(param);
            settings.setInternalSlave(null);
        }

        param = uri.getQueryParameter("externalurl");
        if(param != null) {
            settings.setExternalMaster(param);
            settings.setExternalSlave(null);
        }

        // The tenant is stored as given; the servertype mapping below only uses oem to refine the
        // edition.
        final String oemName = uri.getQueryParameter("oem");
        if(oemName != null) {
            settings.setTenant(oemName);
        }

        // Swyxware Edition;
        ServerProduct serverProduct = parseServerType(uri.getQueryParameter("servertype"), uri.getQueryParameter("oem"));

        if(serverProduct != null) {
            settings.setEdition(serverProduct);
        }

        // Automatically, Standard, Swyxware 100
        ServerType serverType = parseConnectionMode(uri.getQueryParameter("connectionmode"));

        if(serverType != null) {
            settings.setConnectionMode(serverType);
        }

        // Remote Connect Mode
        ConnectorType connectorType = parseRemoteConnectorMode(uri.getQueryParameter("remoteconnectormode"));

        if(connectorType != null) {
            settings.setRemoteConnectorMode(connectorType);
        }

        // Call Mode
        ContactType contactType = parseDialMode(uri.getQueryParameter("connectiontype"));

        if(contactType != null) {
            settings.setDialMode(contactType);
        }
    }

    /**
     * Matching is exact and case-sensitive, so connectiontype=Business gives null and leaves the
     * dial mode alone. UNKNOWN is never produced here.
     */
    private static ContactType parseDialMode(String connectionType) {
        if(connectionType != null) {
            switch(connectionType) {
            case "business":
                return ContactType.BUSINESS;
            case "private":
                return ContactType.PRIVATE;
            case "request":
                return ContactType.REQUEST;
            }
        }

        return null;
    }

    /**
     * connect100 maps to SWYXWARE100; any other text, including a different letter case, yields
     * null.
     */
    private static ServerType parseConnectionMode(String serverType) {
        if(serverType != null) {
            switch(serverType) {
            case "auto":
                return ServerType.AUTOMATICALLY;
            case "connect100":
                return ServerType.SWYXWARE100;
            case "standard":
                return ServerType.STANDARD;
            }
        }

        return null;
    }

    private static ConnectorType parseRemoteConnectorMode(String serverType) {
        if(serverType != null) {
            switch(serverType) {
            case "auto":
                return ConnectorType.AUTOMATIC;
            case "always":
                return ConnectorType.CLOUD;
            case "xxxxxxxxxxxx":
                return ConnectorType.LOCAL;
            }
        }
        return null;
    }

    /**
     * servertype alone picks the base edition, and oem only remaps an edition already found. For
     * example, servertype=advance with oem=tcom gives DEUTSCHLANDLANSWYX, and cpe with tcom gives
     * NETPHONE. oem=tcom without a known servertype still returns null.
     */
    private static ServerProduct parseServerType(String servertype, String oemName) {
        ServerProduct edition = null;

        if(servertype != null) {
            // Swyxware Edition
            switch(servertype) {
            case "cpe":
                edition = ServerProduct.SWYXWARE;
                break;
            case "advance":
                edition = ServerProduct.SWYXWAREADVANCE;
                break;
            }
        }

        if(oemName != null) {
            switch(oemName) {
            case "tcom":
                if(edition == ServerProduct.SWYXWARE) {
                    edition = ServerProduct.NETPHONE;
                }
                if(edition == ServerProduct.SWYXWAREADVANCE) {
                    edition = ServerProduct.DEUTSCHLANDLANSWYX;
                }
                break;
            // swyx, like any other oem value, keeps the base edition.
            case "swyx":
                break;
            }
        }

        return edition;
    }
}
