/*
 * Bundles a list of favorites with one action that applies to all of them; both fields are public
 * and mutable, and the list is stored by reference.
 */
package com.tallerex.mobile2015.favorite;

import java.util.List;

public class FavoriteChange
{
    public List<Favorite> favorites;
    public FavoriteAction action;

    public FavoriteChange(List<Favorite> favorites, FavoriteAction action)
    {
        this.favorites = favorites;
        this.action = action;
    }
}
