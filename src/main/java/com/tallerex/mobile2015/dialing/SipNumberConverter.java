/*
 * Turns dialed numbers into SIP URIs of the form <sip:number@host;user=phone>. Each public method
 * picks its own preparation step. Some strip spaces and hyphens, some prefix the server token to
 * numbers starting with 0, some apply the normalizeNumber rules, and the Raw variants use the
 * number exactly as given. buildSipUri then adds only the parts the string still lacks.
 */
package com.tallerex.mobile2015.dialing;

import com.tallerex.mobile2015.logging.Log2;
import com.tallerex.mobile2015.model2.ServerConfig;

public class SipNumberConverter {

    private static final Log2 LOG = Log2.forClass(SipNumberConverter.class);

    /**
     * Removes whitespace and hyphens, then checks two cases. A number starting with 00 followed by
     * the server host string is kept as is. A number starting with 0 but not with 000 or + gets
     * the token in front. For example, "0 30-12" becomes "03012" and then the token followed by
     * "03012", while "000123" stays unchanged.
     */
    private static String normalizeNumber(String number, ServerConfig serverModel) {
        String normalized = number.replaceAll("\\s+","").replaceAll("-","");
        if (normalized.startsWith("00") && normalized.substring(2).startsWith(serverModel.getHost())) {
            return normalized;
        }else if(!normalized.startsWith("+") && normalized.startsWith("0") && !normalized.startsWith("000")) {
            return serverModel.getToken() + normalized;
        }
        return normalized;
    }

    public static String convertToSipUri(String number, String host, ServerConfig serverModel) {
        String stripped = number.replaceAll("\\s+","");
        stripped = stripped.replaceAll("-","");

        // Tested on the number before stripping, so a leading space keeps the token off; for
        // example, "030 12-3" becomes the token followed by "030123".
        boolean international = number.startsWith("0");

        String normal = international ? serverModel.getToken() + stripped : stripped;

        String converted = buildSipUri(host, normal);
        LOG.debug("convertNumberToToSip " + number + " " + converted);
        return converted;
    }

    public static String convertToTargetSipUri(String number, String host, ServerConfig serverModel) {
        String stripped = number.replaceAll("\\s+","");
        stripped = stripped.replaceAll("-","");
        String converted = buildSipUri(host, stripped);
        LOG.debug("convertNumberToTargetSip " + number + " " + converted);
        return converted;
    }

    public static String convertToSipUriPlain(String number, String host, ServerConfig serverModel) {
        String stripped = number.replaceAll("\\s+","");
        stripped = stripped.replaceAll("-","");

        String converted = buildSipUri(host, stripped);
        LOG.debug("convertNumberToToSip " + number + " " + converted);
        return converted;
    }


    public static String convertToTargetSipLocal(String number, String host, ServerConfig serverModel) {
        String normalized = normalizeNumber(number, serverModel);
        String converted = buildSipUri(host, normalized);
        LOG.debug("convertNumberToTargetSip " + number + " " + converted);
        return converted;
    }

    public static String convertToSipUriLocal(String number, String host, ServerConfig serverModel) {
        String normalized = normalizeNumber(number, serverModel);
        String converted = buildSipUri(host, normalized);
        LOG.debug("convertNumberToToSip " + number + " " + converted);
        return converted;
    }


    public static String convertToTargetSipRaw(String number, String host, ServerConfig serverModel) {
        // The number is used exactly as given, spaces and hyphens included.
        String converted = buildSipUri(host, number);
        LOG.debug("convertNumberToTargetSip " + number + " " + converted);
        return converted;
    }



    public static String convertToSipUriRaw(String number, String host, ServerConfig serverModel) {
        String converted = buildSipUri(host, number);
        LOG.debug("convertNumberToToSip " + number + " " + converted);
        return converted;
    }


    public static String convertToTargetSip(String number, String host, ServerConfig serverModel) {
        String stripped = number.replaceAll("\\s+","");
        stripped = stripped.replaceAll("-","");

        boolean international = number.startsWith("0");

        String normal = international ? serverModel.getToken() + stripped : stripped;

        String converted = buildSipUri(host, normal);
        LOG.debug("convertNumberToTargetSip " + number + " " + converted);
        return converted;
    }

    // Completes the number to the form <sip:number@host;user=phone> where parts are missing.
    private static String buildSipUri(String host, String number) {
        // Each check is independent and looks anywhere in the string, so parts already present are
        // kept. For example, "123" with host "h" gives <sip:123@h;user=phone>, while "sip:9@x"
        // gives <sip:9@x>.
        if (!number.contains("sip:")) {
            number = identity(number);
            number = "sip:" + number;
        }
        if (!number.contains("@")) {
            // A null host yields an empty domain, as in sip:123@;user=phone.
            String hostName = host == null?"": host;
            number += "@" + hostName + ";user=phone";

        }
        if (!number.contains("<")) {
            number = "<" + number;
        }
        if (!number.contains(">")) {
            number = number + ">";
        }
        return number;
    }

    private static String identity(String number) {
        return number;
    }
}
