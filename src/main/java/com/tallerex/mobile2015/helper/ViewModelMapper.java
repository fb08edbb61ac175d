/*
 * Fills an existing view model from a domain object; map2 returns nothing.
 */
package com.tallerex.mobile2015.helper;

public interface ViewModelMapper<VIEWMODEL, DOMAINMODEL> {

    void map2(DOMAINMODEL contact, VIEWMODEL contactViewModel);
}
