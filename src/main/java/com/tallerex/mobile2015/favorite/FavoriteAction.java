/*
 * Two-valued tag that FavoriteChange carries to say whether its favorites are added or removed.
 */
package com.tallerex.mobile2015.favorite;

public enum FavoriteAction
{
    ADD, REMOVE
}
