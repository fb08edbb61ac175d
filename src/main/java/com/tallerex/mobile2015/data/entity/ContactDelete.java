/*
 * Contact subtype with no members of its own; only its type sets it apart from a plain Contact.
 */
package com.tallerex.mobile2015.data.entity;

import com.tallerex.mobile2015.contacts.model.Contact;

public class ContactDelete extends Contact
{
}
