/*
 * Contact subtype that FavoritesPresenter treats specially: receiving one only dismisses its view.
 */
package com.tallerex.mobile2015.favorites;

import com.tallerex.mobile2015.contacts.model.Contact;

public class FavoriteContact extends Contact {
}
