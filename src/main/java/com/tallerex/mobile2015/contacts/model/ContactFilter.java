/*
 * Public holder for search text, allowed sources, sort order and list-type options.
 */
package com.tallerex.mobile2015.contacts.model;

import com.tallerex.mobile2015.model2.ContactListType;

public class ContactFilter {
    public String filterText;
    public ContactSource[] sources;
    public SortOrder sortOrder;
    public ContactListType options;
}
