/*
 * Adapts the Xing contacts response for rx map by unwrapping the wrapper DTO and returning its
 * contact list.
 */
package com.tallerex.mobile2015.data.restservice;

import com.tallerex.mobile2015.data.entity.dto.XingContactListDto;
import com.tallerex.mobile2015.data.entity.dto.XingContactListWrapperDto;

import rx.functions.Func1;

class XingContactListMapper implements Func1<XingContactListWrapperDto, XingContactListDto> {

    final XingContactService owner;

    XingContactListMapper(XingContactService bookViewModel) {
        this.owner = bookViewModel;
    }

    @Override
    public XingContactListDto call(XingContactListWrapperDto contactListWrapperDto) {
        // Returns the wrapper's contacts as is; a null wrapper raises a NullPointerException that
        // surfaces as an error in the mapped observable.
        return contactListWrapperDto.getContacts();
    }
}
