package com.tallerex.mobile2015.data.entity;

import com.tallerex.mobile2015.contacts.model.ChangeType;
import com.tallerex.mobile2015.contacts.model.ContactSource;
import com.tallerex.mobile2015.data.entity.dto.ContactDto;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps contacts from a data source together with the database action
 * and the source they come from.
 */
public class ContactEntityDatasourceWrapper {


    /**
     * Copies entityList into its own list, so later changes to the caller's list are not seen. A
     * null entityList throws NullPointerException.
     */
    public ContactEntityDatasourceWrapper(List<? extends ContactDto> entityList, ChangeType action, ContactSource source) {
        this.contactsDatasourceList = new ArrayList<ContactDto>();
        this.contactsDatasourceList.addAll(entityList);
        contactEntityDatabaseAction = action;
        this.source = source;
    }

    public ChangeType contactEntityDatabaseAction;
    public ContactSource source;
    /**
     * The copy also widens the element type, so ContactDto entries of any subtype can be added
     * later.
     */
    public List<ContactDto> contactsDatasourceList;
}
