/*
 * Static helpers for comparing, classifying and reformatting phone numbers and SIP addresses.
 * Comparison runs through extractSipUser, which reduces a SIP URI to its user part, followed by
 * stripping of leading zeros and whitespace. Classification treats the ServerConfig values
 * getToken, getPath and getScheme as regex prefixes, and isInternalNumber combines all of these
 * checks. formatPhoneNumber separately rebuilds display numbers from parts separated by "|" or
 * "+".
 */
package com.tallerex.mobile2015.helper;

import com.tallerex.mobile2015.logging.Log2;
import com.tallerex.mobile2015.model2.ServerConfig;

import java.util.ArrayList;

public class PhoneNumberUtils2 {

    private static final Log2 LOG = Log2.forClass(PhoneNumberUtils2.class);

    /**
     * Two nulls count as equal and one null as different. Otherwise both sides are lowercased, cut
     * to the SIP user part, and stripped of leading zeros and then whitespace, so "sip:0049
     * 30@pbx" and "49 30" both become "4930". A "+" is kept, so "+4930" and "004930" differ.
     */
    public static boolean isSameNumber(String n1, String n2) {
        return (n1 == null && n2 == null) || (n1 != null && n2 != null
            && normalizeNumber(n1).equals(normalizeNumber(n2)));
    }

    public static boolean isPublicAccessPrefix(String text, ServerConfig srv) {
        if (srv == null || text == null) {
            return false;
        }
        // This test is exact equality with the token, unlike hasPublicAccessPrefix, which accepts
        // the token repeated at the start of longer text.
        boolean is = text.equals(srv.getToken());
        LOG.debug("isPublicAccessPrefix " + text + " " + is + " (Prefix:" + srv.getToken() + ")");
        return is;
    }

    /**
     * Null input throws. For text starting with "000", the leading zeros go, then one more
     * character, then any zeros after it: "0004930" gives "%930", and "0001049" gives "%49".
     */
    public static String toPercentPrefix(String number) {
        if (number.startsWith("000")) {
            return "%" + normalizeLoose(normalizeLoose(number).substring(1));
        }
        return number;
    }

    private static boolean isInternationalNumber(String number, ServerConfig srv) {
        if (srv == null || number == null) {
            return false;
        }
        // The path is placed unescaped inside a group that may repeat at the start, and matches
        // requires the whole string. So a path of "00" accepts both "004930" and "00004930", and
        // any regex characters in the path act as regex.
        boolean is = number.matches("\\A(" + srv.getPath() + ")+.*\\Z");
        LOG.debug("isInternational " + number + " " + is + " (Prefix:" + srv.getPath() + ")");
        return is;
    }

    private static boolean isNationalNumber(String number, ServerConfig srv) {
        if (srv == null || number == null) {
            return false;
        }
        // This is the same test as the international one, with getScheme as the prefix pattern.
        boolean is = number.matches("\\A(" + srv.getScheme() + ")+.*\\Z");
        LOG.debug("isNational " + number + " " + is + " (Prefix:" + srv.getScheme() + ")");
        return is;
    }

    public static String toInternationalPrefix(String number) {
        if (number == null) {
            return null;
        }
        // The number is trimmed first, then a leading "+" becomes "000": " +49 30" gives "00049
        // 30".
        number = number.trim();
        if (number.startsWith("+")) {
            return "000" + number.substring(1);
        }
        return number;
    }

    public static String formatPhoneNumber(final String inNumberUntrimmed) {
        // String.split drops trailing empty parts, so "49|30|" yields two parts and goes to the
        // "+" branch.
        final String[] aNumberUntrimmedNation = inNumberUntrimmed.split("\\|");
        final String[] aNumberUntrimmedNationRemoveDoubleWhitespaces = removeSeparators(aNumberUntrimmedNation);

        // The three parts are country, area and local. A country lacking "+" gets one, and an area
        // with no country gets a leading "0" unless it already starts with one: "49|30|1234" gives
        // "+49301234", and "|30|1234" gives "0301234".
        if (aNumberUntrimmedNationRemoveDoubleWhitespaces.length == 3) {
            StringBuilder aUiNumber = new StringBuilder();

            if (aNumberUntrimmedNationRemoveDoubleWhitespaces[0].length() > 0) {
                if (aNumberUntrimmedNationRemoveDoubleWhitespaces[0].charAt(0) != '+') {
                    aUiNumber.append("+");
                    aUiNumber.append(aNumberUntrimmedNationRemoveDoubleWhitespaces[0]);
                } else {
                    aUiNumber.append(aNumberUntrimmedNationRemoveDoubleWhitespaces[0]);
                }
            }
            if (aNumberUntrimmedNationRemoveDoubleWhitespaces[1].length() > 0) {
                if (aNumberUntrimmedNationRemoveDoubleWhitespaces[0].length() == 0 && aNumberUntrimmedNationRemoveDoubleWhitespaces[1].charAt(0) != '0') {
                    aUiNumber.append("0");
                    aUiNumber.append(aNumberUntrimmedNationRemoveDoubleWhitespaces[1]);
                } else {
                    aUiNumber.append(aNumberUntrimmedNationRemoveDoubleWhitespaces[1]);
                }
            }
            if (aNumberUntrimmedNationRemoveDoubleWhitespaces[2].length() > 0) {
                aUiNumber.append(aNumberUntrimmedNationRemoveDoubleWhitespaces[2]);
            }

            return aUiNumber.toString().trim();

        } else if (aNumberUntrimmedNationRemoveDoubleWhitespaces.length == 4) {
            StringBuilder aUiNumber = new StringBuilder();

            if (aNumberUntrimmedNationRemoveDoubleWhitespaces[0].length() > 0) {
                if (aNumberUntrimmedNationRemoveDoubleWhitespaces[0].charAt(0) != '+') {
                    aUiNumber.append("+");
                    aUiNumber.append(aNumberUntrimmedNationRemoveDoubleWhitespaces[0]);
                } else {
                    aUiNumber.append(aNumberUntrimmedNationRemoveDoubleWhitespaces[0]);
                }
            }
            if (aNumberUntrimmedNationRemoveDoubleWhitespaces[1].length() > 0) {
                if (aNumberUntrimmedNationRemoveDoubleWhitespaces[0].length() == 0 && aNumberUntrimmedNationRemoveDoubleWhitespaces[1].charAt(0) != '0') {
                    aUiNumber.append("0");
                    aUiNumber.append(aNumberUntrimmedNationRemoveDoubleWhitespaces[1]);
                } else {
                    aUiNumber.append(aNumberUntrimmedNationRemoveDoubleWhitespaces[1]);
                }
            }
            if (aNumberUntrimmedNationRemoveDoubleWhitespaces[2].length() > 0) {
                aUiNumber.append(aNumberUntrimmedNationRemoveDoubleWhitespaces[2]);
            }
            if (aNumberUntrimmedNationRemoveDoubleWhitespaces[3].length() > 0) {
                aUiNumber.append(aNumberUntrimmedNationRemoveDoubleWhitespaces[3]);
            }

            return aUiNumber.toString().trim();

        } else {
            // Text before the first "+" is ignored: "+49+30+1234" splits into four parts with an
            // empty first one and gives "+49301234".
            final String[] aNumberUntrimmedSipaccount = inNumberUntrimmed.split("\\+");
            final String[] aNumberUntrimmedSipaccountRemoveDoubleWhitespaces = removeSeparators(aNumberUntrimmedSipaccount);

            if (aNumberUntrimmedSipaccountRemoveDoubleWhitespaces.length == 4) {
                StringBuilder aUiNumber = new StringBuilder();

                if (aNumberUntrimmedSipaccountRemoveDoubleWhitespaces[1].length() > 0) {
                    aUiNumber.append("+");
                    aUiNumber.append(aNumberUntrimmedSipaccountRemoveDoubleWhitespaces[1]);
                }
                if (aNumberUntrimmedSipaccountRemoveDoubleWhitespaces[2].length() > 0) {
                    if (aNumberUntrimmedSipaccountRemoveDoubleWhitespaces[1].length() == 0 && aNumberUntrimmedSipaccountRemoveDoubleWhitespaces[2].charAt(0) != '0') {
                        aUiNumber.append("0");
                        aUiNumber.append(aNumberUntrimmedSipaccountRemoveDoubleWhitespaces[2]);
                    } else {
                        aUiNumber.append(aNumberUntrimmedSipaccountRemoveDoubleWhitespaces[2]);
                    }
                }
                if (aNumberUntrimmedSipaccountRemoveDoubleWhitespaces[3].length() > 0) {
                    aUiNumber.append(aNumberUntrimmedSipaccountRemoveDoubleWhitespaces[3]);
                }
                return aUiNumber.toString().trim();
            }
            return removeSeparators(new String[] { inNumberUntrimmed })[0];
        }
    }

    public static String stripFormatting(String number) {
        // Removes only parentheses, spaces, dots, commas and hyphens, so "(030) 123-45" gives
        // "03012345" and tabs stay.
        return number.replaceAll("[\\(\\) \\.,-]", "");
    }

    private static String removeWhitespace(String text) {
        return text.replaceAll("\\s+", "");
    }

    private static String stripLeadingZeros(String text) {
        return text.replaceFirst("^0*", "");
    }

    private static String normalizeNumber(String text) {
        // Lowercasing comes first so that "SIP:" is matched by extractSipUser. Zeros are stripped
        // before whitespace, so "0 049" keeps its inner zero and ends as "049".
        return removeWhitespace(stripLeadingZeros(extractSipUser(text.toLowerCase())));
    }

    private static String normalizeLoose(String text) {
        return stripLeadingZeros(extractSipUser(text.toLowerCase()));
    }

    public static String extractUserPart(String number) {
        return extractSipUser(number);
    }

    // e.g. 'A Contact' --> A Contact
    public static String extractQuoted(String line) {
        line = line.trim();
        // The line is trimmed, then the first character is dropped whatever it is. The last quote
        // must sit at index 2 or later, so "''" and "'A" both give "".
        if (line.lastIndexOf("'") > 1) {
            return line.substring(1, line.lastIndexOf("'"));
        } else {
            return "";
        }
    }

    /**
     * "sip:+4930@pbx" becomes "+4930" and then "0004930"; null passes through as null.
     */
    public static String normalizeSipNumber(String number) {
        String value = extractSipUser(number);
        return toInternationalPrefix(value);
    }

    public static boolean isInternalNumber(String text, ServerConfig srv) {
        // The text needs at least one character and no "@" or "+", and none of the four prefix
        // tests may match. With a null server config those tests all return false, so only the
        // character check remains.
        boolean is = text != null && text.matches("\\A[^@+]+\\Z") &&
            !hasPublicAccessPrefix(text, srv) &&
            !isPublicAccessPrefix(text, srv) &&
            !isInternationalNumber(text, srv) &&
            !isNationalNumber(text, srv);
        LOG.debug("isInternalNumber " + text + " " + is);
        return is;
    }

    private static boolean hasPublicAccessPrefix(String text, ServerConfig srv) {
        if (srv == null || text == null) {
            return false;
        }
        boolean is = text.matches("\\A(" + srv.getToken() + ")+.*\\Z");
        LOG.debug("hasPublicAccessPrefix " + text + " " + is + " (Prefix:" + srv.getToken() + ")");
        return is;
    }

    /**
     * Without an '@', the trimmed line is returned whole. "sip:" at position 0 yields the text up
     * to the first '@'. Otherwise "<sip:" found anywhere is cut to the first '@' after it. "sip:100@pbx" →
     * "100" and "A <sip:100@pbx>" → "100".
     */
    public static String extractSipUser(String uri) {
        if (uri == null) return null;
        // Uri.decode runs first, so a percent-encoded "@" counts as the separator. A "sip:" that
        // is neither at position 0 nor inside "<sip:" leaves the whole line, host included.
        String line = android.net.Uri.decode(uri).trim();
        int at = line.indexOf("@");
        if (at < 0) {
            return line;
        }
        int sip = line.indexOf("sip:");
        if (sip == 0) {
            return line.substring(sip + 4, at);
        }
        int sip_ang = line.indexOf("<sip:");
        if (sip_ang >= 0 && line.indexOf("@", sip_ang) >= 0) {
            line = line.substring(sip_ang + 5, line.indexOf("@", sip_ang));
        }
        return line;
    }

    /**
     * Removes all whitespace and every hyphen from each part, keeping the parts' order and count.
     */
    private static String[] removeSeparators(String[] phoneNumberParts) {
        ArrayList<String> phoneNumberParts_list = new ArrayList<>();
        for (String part : phoneNumberParts) {
            phoneNumberParts_list.add(part.replaceAll("\\s+", "").replaceAll("-", ""));
        }

        return phoneNumberParts_list.toArray(new String[0]);
    }

}
