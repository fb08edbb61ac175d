/*
 * Converts dial strings with SipNumberConverter and extracts a caller number with
 * PhoneNumberUtils2, comparing the exact SIP URI strings produced.
 */
package com.tallerex.mobile2015.dialing;

import static org.junit.Assert.assertEquals;

import com.tallerex.mobile2015.helper.PhoneNumberUtils2;
import com.tallerex.mobile2015.model2.ServerConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SipNumberConverterTest {

    /**
     * The country code goes into the config's host field and the dialing prefix into its token
     * field; the conversions below depend on this mapping.
     */
    private static ServerConfig location(String countryCode, String prefix) {
        ServerConfig config = new ServerConfig();
        config.setHost(countryCode);
        config.setToken(prefix);
        return config;
    }

    @Test
    public void localDialingPrefixesNationalNumbersOnly() {
        ServerConfig config = location("49", "0");
        // Separators are dropped and the national number "0711123" gets the prefix "0" in front,
        // giving "00711123".
        assertEquals("<sip:00711123@pbx;user=phone>",
                SipNumberConverter.convertToSipUriLocal("0711-12 3", "pbx", config));
        // Numbers already in international form, whether with "00" or "+", are kept unchanged, as
        // is "000110".
        assertEquals("<sip:0049711@pbx;user=phone>",
                SipNumberConverter.convertToSipUriLocal("0049711", "pbx", config));
        assertEquals("<sip:+49711@pbx;user=phone>",
                SipNumberConverter.convertToSipUriLocal("+49711", "pbx", config));
        assertEquals("<sip:000110@pbx;user=phone>",
                SipNumberConverter.convertToSipUriLocal("000110", "pbx", config));
    }

    @Test
    public void uriPartsAreOnlyAddedWhereMissing() {
        ServerConfig config = location("49", "0");
        // A string that already has the sip: scheme and a host keeps its own host, and no
        // user=phone parameter is added.
        assertEquals("<sip:12@other>", SipNumberConverter.convertToSipUriRaw("sip:12@other", "pbx", config));
        // A null domain leaves nothing after '@', but the parameter is still appended.
        assertEquals("<sip:12@;user=phone>", SipNumberConverter.convertToTargetSipRaw("12", null, config));
    }

    /** An incoming call's remote info whose display name holds an '@' gives the number inside the angle brackets. */
    @Test
    public void callerNumberFollowsADisplayNameWithAnAt() {
        // The '@' inside the quoted display name must not be taken as the user part; the number
        // comes from the URI in angle brackets.
        assertEquals("202", PhoneNumberUtils2.extractSipUser("\"bob@example.org\" <sip:202@example.org>"));
    }
}
