/*
 * Adds a label and a phone number to a contact list item, for a favorite entry.
 */
package com.tallerex.mobile2015.model;

public class FavoriteContact extends ContactItem {
    public String label;
    public String number;
}
