/*
 * Converts between FavoriteDto and Favorite and builds Favorites from contacts. transform copies
 * the index, both dial flags, the label and the number, and returns null for null input.
 * reversetransform copies them back and always attaches an employee DTO made from the speed dial
 * and the position. mapToFavorites appends one Favorite per contact to a list supplied by the
 * caller, and call() lets the class serve as an Rx Func1.
 */
package com.tallerex.mobile2015.data.entity.mapper;

import com.tallerex.mobile2015.data.entity.dto.FavoriteDto;
import com.tallerex.mobile2015.data.entity.dto.FavoriteEmployeeDto;
import com.tallerex.mobile2015.contacts.model.Contact;
import com.tallerex.mobile2015.contacts.model.ContactSource;
import com.tallerex.mobile2015.contacts.model.PhoneNumber;
import com.tallerex.mobile2015.favorite.Favorite;

import java.util.List;

import rx.functions.Func1;

public class FavoriteEntityDataMapper implements Func1<FavoriteDto,Favorite> {

    /**
     * The favorite id is not copied by this transform; FavoriteListEntityDataMapper is the mapper
     * that copies it.
     */
    public static Favorite transform(FavoriteDto favoriteDto){
        Favorite favorite = null;
        if (favoriteDto != null){
            favorite = new Favorite();
            favorite.setIndex(favoriteDto.index);
            favorite.setDialImmediatelyEnabled(favoriteDto.isDialImmediatelyEnabled);
            favorite.setDirectCallEnabled(favoriteDto.isDirectCallEnabled);
            favorite.setLabel(favoriteDto.label);
            favorite.setNumber(favoriteDto.number);
        }
        return favorite;
    }

    public static FavoriteDto reversetransform(Favorite favorite){
        FavoriteDto favoriteDto = null;
        if (favorite != null){
            favoriteDto = new FavoriteDto();
            favoriteDto.index = favorite.getIndex();
            favoriteDto.isDialImmediatelyEnabled = favorite.getDialImmediatelyEnabled();
            favoriteDto.isDirectCallEnabled = favorite.getDirectCallEnabled();
            favoriteDto.label = favorite.getLabel();
            favoriteDto.number = favorite.getNumber();

            // The employee DTO is attached for every favorite, whatever the contact source, with
            // the speed dial as employeeId and the position as siteId.
            FavoriteEmployeeDto employeeDto = new FavoriteEmployeeDto();
            employeeDto.employeeId = favorite.getSpeedDial();
            employeeDto.siteId = favorite.getPosition();

            favoriteDto.employeeDto = employeeDto;
        }
        return favoriteDto;
    }

    /**
     * Parses a decimal integer and returns the default for null or unparsable text: "12" gives 12,
     * while "12a" or null gives defaultValue.
     */
    public static int toInt(String value, int defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * Appends to favoriteList without clearing it, and indices restart at 0 on each call, so
     * contacts [a, b] become favorites with indices 0 and 1. Only each contact's first phone
     * number is used, so every contact needs at least one; an empty number list makes get(0)
     * throw.
     */
    public static void mapToFavorites(List<Contact> contactList,List<Favorite> favoriteList) {
        int index = 0;

        for (Contact contact : contactList) {
            PhoneNumber number = contact.getPhoneNumbers().get(0);


            Favorite fav = new Favorite();
            fav.setIndex(index++);
            fav.setDialImmediatelyEnabled(false);
            fav.setDirectCallEnabled(false);

            fav.setContact(contact.source);

            // Only Swyx contacts with a site id keep it as the position; every other contact gets
            // "0".
            fav.setPosition(contact.source == ContactSource.SWYX && contact.getExternalSiteId() != null ? contact.getExternalSiteId() : "0");
            fav.setSpeedDial(contact.getExternalContactId());



            // A firstname "Ann" and a lastname "Lee" give "Ann Lee"; trim drops the joining space
            // when the lastname is empty. Without a firstname, the lastname alone becomes the
            // label.
            if (contact.getFirstname() != null) {
                fav.setLabel((contact.getFirstname() + " " + contact.getLastname()).trim());
            } else {
                fav.setLabel(contact.getLastname());
            }

            fav.setNumber(number.getNumber());

            favoriteList.add(fav);
        }
    }

    @Override
    public Favorite call(FavoriteDto favoriteDto) {
        return transform(favoriteDto);
    }
}
