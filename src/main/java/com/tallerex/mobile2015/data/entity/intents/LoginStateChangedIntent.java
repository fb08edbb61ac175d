/*
 * Intent carrying a provider site and a registration status as int codes, so the enums travel as
 * plain extras and are rebuilt on read. The constructor swaps null inputs for the UNDEFINED values
 * before storing their codes. Each static getter verifies the action, then maps the stored code
 * back through fromCode.
 */
package com.tallerex.mobile2015.data.entity.intents;

import android.content.Intent;

import com.tallerex.mobile2015.logging.Log2;
import com.tallerex.mobile2015.model2.ProviderType;
import com.tallerex.mobile2015.model2.RegistrationStatus;

public class LoginStateChangedIntent extends Intent {
    private static final Log2 LOGGER = Log2.forClass(LoginStateChangedIntent.class);

    public static ProviderType getSite(Intent intent) {
        if (!intent.getAction().equals(ACTION)) {
            throw new IllegalArgumentException("Intent should be " + LoginStateChangedIntent.class.getName() + " and not " + intent.getClass().getName());
        }
        // If DATA_SITE is absent, the UNDEFINED code serves as the default before fromCode
        // converts it.
        return ProviderType.fromCode(intent.getIntExtra(DATA_SITE, ProviderType.UNDEFINED.getCode()));
    }

    public static RegistrationStatus getState(Intent intent) {
        if (!intent.getAction().equals(ACTION)) {
            throw new IllegalArgumentException("Intent should be " + LoginStateChangedIntent.class.getName() + " and not " + intent.getClass().getName());
        }
        // Same pattern for state: a missing DATA_STATE falls back to
        // RegistrationStatus.UNDEFINED's code.
        return RegistrationStatus.fromCode(intent.getIntExtra(DATA_STATE, RegistrationStatus.UNDEFINED.getCode()));
    }

    public static final String ACTION = LoginStateChangedIntent.class
            .getName() + "ACTION";
    public static final String DATA_SITE = LoginStateChangedIntent.class
            .getName() + "DATA_SITE";
    public static final String DATA_STATE = LoginStateChangedIntent.class
            .getName() + "DATA_STATE";

    /**
     * Nulls are accepted here; the two debug lines log the names of what arrived.
     */
    public LoginStateChangedIntent(ProviderType loginSite, RegistrationStatus loginState) {
        super(ACTION);

        // log received site and state for connectivity debugging purposes
        LOGGER.debug("Connectivity: site "
                + (loginSite == null ? ProviderType.UNDEFINED : loginSite).name());
        LOGGER.debug("Connectivity: action "
                + (loginState == null ? ProviderType.UNDEFINED.name() : loginState.name()));

        // Stores getCode() values, never the enum objects themselves.
        putExtra(DATA_SITE, (loginSite == null ? ProviderType.UNDEFINED : loginSite).getCode());
        putExtra(DATA_STATE, (loginState == null ? RegistrationStatus.UNDEFINED : loginState).getCode());
    }
}
