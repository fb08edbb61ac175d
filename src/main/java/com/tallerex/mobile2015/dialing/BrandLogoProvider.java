package com.tallerex.mobile2015.dialing;

import com.tallerex.mobile2015.R;
import com.tallerex.mobile2015.logging.Log2;
import com.tallerex.mobile2015.helper.AccountSettings;

/**
 * Branding helper for determining the logo to show.
 */
public class BrandLogoProvider {

    private static final Log2 LOG = Log2.forClass(BrandLogoProvider.class);

    private final AccountSettings brandingSource;

    /**
     * Create a new logo provider.
     *
     * @param brandingSource Values used for deciding which logo to show.
     */
    public BrandLogoProvider(AccountSettings brandingSource) {
        this.brandingSource = brandingSource;
    }

    /**
     * Get the resource ID for the correct logo drawable resource.
     *
     * @return Resource ID of the brand logo to show.
     */
    public int getBrandLogoResource() {
        String oem = brandingSource.getOemId();

        // Matching ignores case and tolerates a null oem. Both "tdg" and "t-com" map to the same
        // logo.
        if ("tdg".equalsIgnoreCase(oem)) {
            return R.drawable.t_logo_3c_n_de_m;
        } else if ("t-com".equalsIgnoreCase(oem)) {
            return R.drawable.t_logo_3c_n_de_m;
        } else if ("swyx".equalsIgnoreCase(oem)) {
            return R.drawable.profile_swyx_label_grey;
        } else {
            LOG.debug("Branded Logo " + oem + " is unknown");
            return R.drawable.profile_swyx_label_grey;
        }
    }
}
