/*
 * Maps between FavoriteDto and Favorite, both singly and for whole collections, and serves as an
 * Rx Func1 for lists. Unlike FavoriteEntityDataMapper, its transform also copies the favorite id,
 * and its reversetransform attaches an employee DTO only for Swyx favorites. The collection
 * methods drop entries whose mapping is null, so null elements vanish and the output can be
 * shorter than the input.
 */
package com.tallerex.mobile2015.data.entity.mapper;

import com.tallerex.mobile2015.data.entity.dto.FavoriteDto;
import com.tallerex.mobile2015.data.entity.dto.FavoriteEmployeeDto;
import com.tallerex.mobile2015.contacts.model.ContactSource;
import com.tallerex.mobile2015.favorite.Favorite;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import rx.functions.Func1;

public class FavoriteListEntityDataMapper implements Func1<List<FavoriteDto>, List<Favorite>> {

    public static Favorite transform(FavoriteDto favoriteDto) {
        Favorite favorite = null;
        if (favoriteDto != null) {
            favorite = new Favorite();
            favorite.setFavoriteId(favoriteDto.favoriteId);
            favorite.setIndex(favoriteDto.index);
            favorite.setDialImmediatelyEnabled(favoriteDto.isDialImmediatelyEnabled);
            favorite.setDirectCallEnabled(favoriteDto.isDirectCallEnabled);
            favorite.setLabel(favoriteDto.label);
            favorite.setNumber(favoriteDto.number);
        }

        return favorite;
    }

    /**
     * The favorite id is not written back into the DTO. Only the flags, the index, the label, the
     * number and, for Swyx, the employee reference are set.
     */
    public static FavoriteDto reversetransform(Favorite favorite) {
        FavoriteDto favoriteDto = null;
        if (favorite != null) {
            favoriteDto = new FavoriteDto();
            favoriteDto.isDialImmediatelyEnabled = favorite.getDialImmediatelyEnabled();
            favoriteDto.isDirectCallEnabled = favorite.getDirectCallEnabled();
            favoriteDto.index = favorite.getIndex();

            favoriteDto.label = favorite.getLabel();
            favoriteDto.number = favorite.getNumber();

            // The contact source decides whether the employee reference is included; the speed
            // dial and the position hold the employee and site ids, in the way mapToFavorites
            // fills them.
            if (favorite.getContact() == ContactSource.SWYX) {
                FavoriteEmployeeDto employeeDto = new FavoriteEmployeeDto();
                employeeDto.employeeId = favorite.getSpeedDial();
                employeeDto.siteId = favorite.getPosition();
                favoriteDto.employeeDto = employeeDto;
            }
        }
        return favoriteDto;
    }

    /**
     * A null collection throws NullPointerException from the for-each, and an empty one gives an
     * empty list. For example, [dto, null, dto] yields two favorites.
     */
    public static List<Favorite> transform(Collection<FavoriteDto> favoriteEntityCollection) {
        final List<Favorite> setList = new ArrayList<>();

        for (FavoriteDto favoriteEntity : favoriteEntityCollection) {
            final Favorite set = transform(favoriteEntity);
            if (set != null) {
                setList.add(set);
            }
        }

        return setList;
    }

    /**
     * Works like the collection transform in the opposite direction and skips null elements the
     * same way.
     */
    public static List<FavoriteDto> reversetransform(Collection<Favorite> favoriteList) {
        final List<FavoriteDto> setList = new ArrayList<>();

        for (Favorite favorite : favoriteList) {
            final FavoriteDto set = reversetransform(favorite);
            if (set != null) {
                setList.add(set);
            }
        }

        return setList;
    }

    @Override
    public List<Favorite> call(List<FavoriteDto> talkTimeEntityList) {
        return transform(talkTimeEntityList);
    }
}
