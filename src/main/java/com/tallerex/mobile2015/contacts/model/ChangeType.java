/*
 * Enumerates the two change kinds for contacts, ADD and DELETE.
 */
package com.tallerex.mobile2015.contacts.model;

public enum ChangeType {
    ADD,
    DELETE
}
