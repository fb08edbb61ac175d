/*
 * An ArrayList of number entries with lookups that pick one entry by match quality, by flag or by
 * type. findByNumber hands the comparison to PhoneNumberUtils2, and findBestMatch does its own
 * case-insensitive text search. The other pickers scan in fixed type and flag orders. No state is
 * kept outside the list, so each result depends on the list's order at the time of the call.
 */
package com.tallerex.mobile2015.contacts.model;

import com.tallerex.mobile2015.helper.PhoneNumberUtils2;

import java.util.ArrayList;

public class PhoneNumberList extends ArrayList<PhoneNumber> {

    public PhoneNumberList() {

    }

    /**
     * Returns the first entry, in list order, that isSameNumber judges equal to the argument, or
     * null if there is none.
     */
    public PhoneNumber findByNumber(String number) {
        for (PhoneNumber phoneNumber : this) {
            if (PhoneNumberUtils2.isSameNumber(number, phoneNumber.getNumber())) {
                return phoneNumber;
            }
        }
        return null;
    }

    /**
     * Sorts starts-with and contains hits into favorite, preferred and plain slots, keeping the
     * first entry for each slot. It returns null for an empty list or a null argument, and
     * otherwise always returns an entry. Example: for "0711", a favorite "49 0711" (contains)
     * beats a preferred "0711 5" (starts-with).
     */
    public PhoneNumber findBestMatch(String number) {
        PhoneNumber matching = null, matchingStartsWith = null, favorite = null, favoriteStartsWith = null, preferred = null, preferredStartsWith = null;
        // No elements
        if (size() == 0) {
            return null;
        }
        if (number == null) {
            return null;
        }

        // Both sides are lowercased, so letters match regardless of case.
        number = number.toLowerCase();

        for (PhoneNumber element : this) {
            // Entries without number text are skipped, but the get(0) fallback can still return
            // them.
            if (element.getNumber() == null) {
                continue;
            }
            // Starts with
            if (element.getNumber().toLowerCase().startsWith(number)) {
                // Only the first entry for each slot is kept. A later favorite entry falls through
                // to the preferred or plain slot.
                if (element.isFavorite() && favoriteStartsWith == null) {
                    favoriteStartsWith = element;
                } else if (element.isPreferred() && preferredStartsWith == null) {
                    preferredStartsWith = element;
                } else if (matchingStartsWith == null) {
                    matchingStartsWith = element;
                }
                // Contains
            } else if (element.getNumber().toLowerCase().contains(number)) {
                if (element.isFavorite() && favorite == null) {
                    favorite = element;
                } else if (element.isPreferred() && preferred == null) {
                    preferred = element;
                } else if (matching == null) {
                    matching = element;
                }
            }
        }
        // Prefer favorite, then preferred, then any other match; starts-with before contains
        if (favoriteStartsWith != null) {
            return favoriteStartsWith;
        } else if (favorite != null) {
            return favorite;
        } else if (preferredStartsWith != null) {
            return preferredStartsWith;
        } else if (preferred != null) {
            return preferred;
        } else if (matchingStartsWith != null) {
            return matchingStartsWith;
        } else if (matching != null) {
            return matching;
        }

        // None of above item has matched -->
        // return first available element
        return get(0);
    }

    /**
     * Picks the first entry by this order: INTERNALSWYXPHONENUMBER type, preferred flag, favorite
     * flag, then PUBLICPHONENUMBER, PRIVATEPHONENUMBER and PHONENUMBER types, else the first
     * entry. Returns null only for an empty list.
     */
    public PhoneNumber getPrimaryNumber() {
        // Each pass scans the whole list, so an internal-type entry at the end wins over a
        // preferred entry at the front.
        if (size() == 0) {
            return null;
        }
        for (PhoneNumber num : this) {
            if (num.getPhoneType() == PhoneNumberType.INTERNALSWYXPHONENUMBER) {
                return num;
            }
        }
        for (PhoneNumber num : this) {
            if (num.isPreferred()) {
                return num;
            }
        }
        for (PhoneNumber num : this) {
            if (num.isFavorite()) {
                return num;
            }
        }
        for (PhoneNumber num : this) {
            if (num.getPhoneType() == PhoneNumberType.PUBLICPHONENUMBER) {
                return num;
            }
        }
        for (PhoneNumber num : this) {
            if (num.getPhoneType() == PhoneNumberType.PRIVATEPHONENUMBER) {
                return num;
            }
        }
        for (PhoneNumber num : this) {
            if (num.getPhoneType() == PhoneNumberType.PHONENUMBER) {
                return num;
            }
        }
        return get(0);
    }

    @Override
    public String toString() {
        // Each type:number pair is followed by ", ", so one entry prints as "[PHONENUMBER:1, ]"
        // and an empty list prints as "[]".
        StringBuilder sb = new StringBuilder();
        sb.append('[');
        for (int i = 0; i < size(); i++) {
            sb.append(get(i).getPhoneType());
            sb.append(':');
            sb.append(get(i).getNumber());
            sb.append(", ");
        }
        sb.append(']');
        return sb.toString();
    }

    /**
     * Returns the first entry of any of the three phone types, with no ranking among them, or null
     * if none is found.
     */
    public PhoneNumber getFirstPhoneNumber() {
        for (PhoneNumber num : this) {
            if (num.getPhoneType() == PhoneNumberType.PHONENUMBER || num.getPhoneType() == PhoneNumberType.PUBLICPHONENUMBER || num.getPhoneType() == PhoneNumberType.PRIVATEPHONENUMBER) {
                return num;
            }
        }
        return null;
    }

    /**
     * Searches the whole list for an internal-type entry first, then for an UNDEFINED entry, and
     * returns null if neither is present.
     */
    public PhoneNumber getInternalOrUndefined() {
        for (PhoneNumber num : this) {
            if (num.getPhoneType() == PhoneNumberType.INTERNALSWYXPHONENUMBER) {
                return num;
            }
        }
        for (PhoneNumber num : this) {
            if (num.getPhoneType() == PhoneNumberType.UNDEFINED) {
                return num;
            }
        }
        return null;
    }
}
