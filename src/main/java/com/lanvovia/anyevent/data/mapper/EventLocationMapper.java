/*
 * Turns schedule-module locations from the API into local location links, each tied to the given
 * local schedule module. EventMapper later looks these links up by location id and module id.
 */
package com.lanvovia.anyevent.data.mapper;

import android.support.annotation.NonNull;

import com.lanvovia.anyevent.data.model.EventLocationLink;
import com.lanvovia.anyevent.data.model.ScheduleModule;
import com.syrerel.api.models.ScheduleModuleLocation;

import java.util.ArrayList;
import java.util.List;

public final class EventLocationMapper {

    /**
     * Maps each location in input order. An empty input gives an empty list.
     */
    @NonNull
    public static List<EventLocationLink> map(@NonNull List<ScheduleModuleLocation> locations, @NonNull ScheduleModule module) {
        List<EventLocationLink> result = new ArrayList<>();
        for (ScheduleModuleLocation location : locations) {
            result.add(map(location, module));
        }
        return result;
    }

    /**
     * The API location id is stored as locationId rather than as the link's own id, so the same
     * location can be linked to more than one module.
     */
    @NonNull
    public static EventLocationLink map(@NonNull ScheduleModuleLocation location, @NonNull ScheduleModule module) {
        EventLocationLink result = new EventLocationLink();
        result.setLocationId(location.getId());
        result.setModule(module);
        result.setName(location.getName());
        result.setAddress(location.getAddress());
        result.setCapacity(location.getCapacity());
        return result;
    }
}
