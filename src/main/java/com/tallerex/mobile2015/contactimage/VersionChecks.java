package com.tallerex.mobile2015.contactimage;

import com.tallerex.mobile2015.data.restservice.PagingDefaults;
import com.tallerex.mobile2015.helper.AccountSettings;
import com.tallerex.mobile2015.model2.ServerProduct;
import com.tallerex.mobile2015.model2.Version;
import com.tallerex.mobile2015.repository.PresenceManager;

public class VersionChecks {

    /**
     * True when the major version is higher than defaultPaging's, or equal with a minor version at
     * least as high. With 3.2 as the bound, 4.0 passes and 3.1 fails. A null version or null major
     * gives false, and so does a null minor with an equal major, as minor 0 would.
     */
    public static boolean isWithinRange(Version current) {
        final Version leastRelevant = PagingDefaults.defaultPaging;
        return (current != null && leastRelevant.getMajor() != null && current.getMajor() != null)
                && (leastRelevant.getMajor() < current.getMajor() ||
                ((leastRelevant.getMajor() == current.getMajor()) && current.getMinor() != null && (leastRelevant.getMinor() <= current.getMinor())));
    }

    /**
     * False when either value is missing, the product is neither SWYXWARE nor NETPHONE, or the
     * server's version (major, then minor within an equal major) is below extendedPaging's.
     */
    public static boolean isEligible(AccountSettings accountSettings, PresenceManager mCallStateManager) {
        ServerProduct serverProduct = accountSettings.getEdition();

        Version serverVersion = mCallStateManager.getServiceVersion();
        if ((serverVersion == null || serverProduct == null) ||
                !(serverProduct == ServerProduct.SWYXWARE || serverProduct == ServerProduct.NETPHONE) ||
                (PagingDefaults.extendedPaging.getMajor() > serverVersion.getMajor() || (PagingDefaults.extendedPaging.getMajor() >= serverVersion.getMajor() && (serverVersion.getMinor() == null || PagingDefaults.extendedPaging.getMinor() > serverVersion.getMinor())))) {

            return false;
        }
        return true;
    }
}
