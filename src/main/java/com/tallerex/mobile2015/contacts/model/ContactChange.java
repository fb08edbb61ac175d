/*
 * Pairs a single change kind with the list of contacts it covers.
 */
package com.tallerex.mobile2015.contacts.model;

import java.util.List;

public class ContactChange {
    public ChangeType changeType;
    public List<Contact> contacts;
}
