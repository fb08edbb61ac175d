/*
 * Contact subtype; copying throws unless orig has a non-null internal id.
 */
package com.tallerex.mobile2015.contacts.model;

public class ContactDraft extends Contact {
    public ContactDraft(Contact orig) {
        super(orig);
    }

    public ContactDraft(){
        super();
    }

}
