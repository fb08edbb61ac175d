package com.tallerex.mobile2015.model2;

/**
 * class containing contacts information
 */

public class ContactInfo {

    /**
     * ids has no getter, and the setter keeps the caller's list by reference.
     */
    private java.util.List<Integer> ids = null;
    private String name = null;


    /**
     *
     *  set contact IDs
     */
    public void setIds(java.util.List<Integer> ids)
    {
        this.ids = ids;
    }

    /**
     *
     get Contact name
     */
    public String getName() {
        return name;
    }

    /**
     * set name of contact
     */
    public void setName(String name) {
        this.name = name;
    }
}
