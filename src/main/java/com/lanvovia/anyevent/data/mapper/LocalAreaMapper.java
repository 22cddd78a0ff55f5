/*
 * Converts the API's local-area module and its places into app models. mapModule builds the shared
 * module record through ModuleMapper and copies the place categories. mapLocalAreaPlace converts a
 * single place on its own, with its photos and optional location. Missing optional data gets a
 * fixed fallback: a null rating becomes 0, null or empty photos become no photos, and a null
 * location leaves the place's location unset.
 */
package com.lanvovia.anyevent.data.mapper;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.lanvovia.anyevent.data.model.Conference;
import com.lanvovia.anyevent.data.model.LocalAreaModule;
import com.lanvovia.anyevent.data.model.LocalAreaPlace;
import com.lanvovia.anyevent.data.model.PlacePhoto;
import com.syrerel.api.models.Location;
import com.syrerel.api.models.PhotoOfPlaceForLocalAreaModule;
import com.syrerel.api.models.PlaceCategory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LocalAreaMapper {

    public static LocalAreaModule mapModule(
            @NonNull Conference conference,
            @NonNull com.syrerel.api.models.LocalAreaModule module) {

        LocalAreaModule localAreaModule = new LocalAreaModule();
        localAreaModule.setId(module.getId());
        localAreaModule.setModule(ModuleMapper.mapModule(conference, module));
        // Categories are appended to the module's own list rather than replacing it.
        localAreaModule.getCategories().addAll(
                mapPlaceCategories(module.getCategories()));

        return localAreaModule;
    }

    public static LocalAreaPlace mapLocalAreaPlace(@NonNull com.syrerel.api.models.LocalAreaPlace place) {

        LocalAreaPlace localAreaPlace = new LocalAreaPlace();
        localAreaPlace.setId(place.getId());
        localAreaPlace.setName(place.getName());

        Float rating = place.getRating();
        localAreaPlace.setRating(rating == null ? 0 : rating);
        localAreaPlace.setPhone(place.getPhone());
        localAreaPlace.setAddress(place.getAddress());
        localAreaPlace.setCategoryId(place.getCategory());
        localAreaPlace.setIcon(place.getIcon());
        localAreaPlace.setWebsite(place.getWebsite());
        localAreaPlace.getPhotos().addAll(
                mapPlacePhotos(place.getPhotos()));

        Location location = place.getLocation();

        if (location != null) {
            // LocationMapper keeps only latitude and longitude from the API location.
            localAreaPlace.setLocation(LocationMapper.map(location));
        }

        return localAreaPlace;
    }

    /**
     * Copies only the id and name of each category, keeping input order. The list must not be null
     * because its size is read first.
     */
    private static List<com.lanvovia.anyevent.data.model.PlaceCategory> mapPlaceCategories(@NonNull List<PlaceCategory> categories) {

        ArrayList<com.lanvovia.anyevent.data.model.PlaceCategory> placeCategories = new ArrayList<>(categories.size());

        for (PlaceCategory entry :  categories) {

            com.lanvovia.anyevent.data.model.PlaceCategory placeCategory =
                    new com.lanvovia.anyevent.data.model.PlaceCategory();
            placeCategory.setId(entry.getId());
            placeCategory.setName(entry.getName());

            placeCategories.add(placeCategory);
        }

        return placeCategories;
    }

    /**
     * Returns an immutable empty list when there are no photos; the caller only passes it to
     * addAll. Each photo keeps only its url.
     */
    private static List<PlacePhoto> mapPlacePhotos(@Nullable List<PhotoOfPlaceForLocalAreaModule> placePhotos) {

        if (placePhotos == null || placePhotos.isEmpty()) {

            return Collections.emptyList();

        }

        ArrayList<PlacePhoto> result = new ArrayList<>(placePhotos.size());

        for (PhotoOfPlaceForLocalAreaModule entry :  placePhotos) {

            PlacePhoto placePhoto = new PlacePhoto();
            placePhoto.setUrl(entry.getUrl());

            result.add(placePhoto);
        }

        return result;
    }
}
