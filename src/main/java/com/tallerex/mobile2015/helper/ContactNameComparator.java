/*
 * Orders contacts by a primary name that falls back from first name to last name, then breaks ties
 * by last name.
 */
package com.tallerex.mobile2015.helper;

import com.tallerex.mobile2015.contacts.model.Contact;

import java.util.Comparator;

public class ContactNameComparator implements Comparator<Contact> {

    @Override
    public int compare(Contact lhs, Contact rhs) {
        // The primary key is a non-empty first name, else the last name, else "". So a contact
        // with no first name and last name "Lee" sorts beside one whose first name is "Lee".
        String lFirstname = lhs.getFirstname() != null ? (!lhs.getFirstname().isEmpty() ? lhs.getFirstname()
                : (lhs.getLastname() != null ? lhs.getLastname() : "")) :
                (lhs.getLastname() != null ? lhs.getLastname() : "");

        String rFirstname = rhs.getFirstname() != null ? (!rhs.getFirstname().isEmpty() ? rhs.getFirstname()
                : (rhs.getLastname() != null ? rhs.getLastname() : "")) :
                (rhs.getLastname() != null ? rhs.getLastname() : "");

        int resultFirstCompare = compareNames(lFirstname, rFirstname);

        // Equal primary keys fall back to last names, with null compared as "".
        if (resultFirstCompare == 0) {
            String lLastname = lhs.getLastname() != null ? lhs.getLastname() : "";
            String rLastname = rhs.getLastname() != null ? rhs.getLastname() : "";

            resultFirstCompare = compareNames(lLastname, rLastname);
        }

        return resultFirstCompare;
    }

    private int compareNames(String s1, String s2) {
        // String.compareTo is case-sensitive by UTF-16 unit, so "Z" sorts before "a"; the sign is
        // reduced to -1, 0 or 1.
        int s = s1.compareTo(s2);
        if (s == 0) {
            return 0;
        } else if (s < 0) {
            return -1;
        } else {
            return 1;
        }
    }
}
