/*
 * Unparameterized Func1 that casts each emitted value to a list of recent calls and returns what
 * the owning presenter's mapper makes of it.
 */
package com.tallerex.mobile2015.presence;

import java.util.List;

import com.tallerex.mobile2015.calls.RecentCall;

import rx.functions.Func1;

class ContactMapFunc implements Func1
{
    final ContactListPresenter owner;

    ContactMapFunc(ContactListPresenter owner)
    {
        this.owner = owner;
    }

    @Override
    public Object call(Object voicemail)
    {
        return owner.mapper.convert((List<RecentCall>)voicemail);
    }
}
