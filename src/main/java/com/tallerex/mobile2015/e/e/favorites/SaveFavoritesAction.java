/*
 * ViewModelUseCase uses this as a map step: each emitted contact list goes, with that use case's
 * current view model, to its listSource mapper's map2, and null is emitted as the Void result.
 */
package com.tallerex.mobile2015.e.e.favorites;

import com.tallerex.mobile2015.contacts.model.Contact;

import java.util.List;

import rx.functions.Func1;

class SaveFavoritesAction implements Func1<List<Contact>, Void> {

    final ViewModelUseCase viewModelUseCase;
    SaveFavoritesAction(ViewModelUseCase viewModelUseCase) {
        this.viewModelUseCase = viewModelUseCase;
    }
    @Override
    public Void call(List<Contact> contacts) {
        this.viewModelUseCase.listSource.map2(contacts, this.viewModelUseCase.viewModel);
        return null;
    }
}
