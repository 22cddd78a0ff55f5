/*
 * Mirrors the server's location list for one schedule module into the local EventLocationLink
 * rows. Both entry points page through an API result. Each request passes the next cursor from the
 * previous page, and paging stops once that cursor is null. Each page is written to the store
 * right away, and the cache for the affected entity types is invalidated only after the last page.
 * processDeleted removes links by location id within the module. processUpdated inserts locations
 * that have no local link and, for locations already stored, refreshes their fields and renames
 * the matching filter groups.
 */
package com.lanvovia.anyevent.sync;

import android.support.annotation.NonNull;

import com.lanvovia.anyevent.data.mapper.EventLocationMapper;
import com.lanvovia.anyevent.data.model.EventLocationLink;
import com.lanvovia.anyevent.data.model.FilterGroup;
import com.lanvovia.anyevent.data.model.Module;
import com.lanvovia.anyevent.data.model.ScheduleModule;
import com.lanvovia.anyevent.util.NetworkUtil;
import com.syrerel.api.ScheduleModulesApi;
import com.syrerel.api.models.Int64IDList;
import com.syrerel.api.models.ScheduleModuleLocationList;

import io.requery.sql.EntityDataStore;

import java.io.IOException;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.Equator;

import timber.log.Timber;

final class EventLocationSync {

    /**
     * Two links count as the same location when their location ids are equal. hash uses the same
     * id, because CollectionUtils.removeAll groups entries by this hash and then checks equate, so
     * the two methods must agree.
     */
    private static final Equator<EventLocationLink> LOCATION_EQUATOR = new Equator<EventLocationLink>() {
        @Override
        public boolean equate(EventLocationLink o1, EventLocationLink o2) {
            return o1.getLocationId().equals(o2.getLocationId());
        }

        @Override
        public int hash(EventLocationLink object) {
            return object.getLocationId().hashCode();
        }
    };

    static void processDeleted(@NonNull final SyncParameter syncParam) throws IOException {
        Long conferenceId = syncParam.getConference().getId();
        Long syncModuleId = syncParam.getModule().getId();
        String syncFrom = syncParam.getSyncFrom();
        String syncTo = syncParam.getSyncTo();
        final EntityDataStore<Object> data = syncParam.getStore();


        ScheduleModulesApi api = syncParam
                .getApiClient()
                .createService(ScheduleModulesApi.class);
        Int64IDList deletedIds;

        // A null cursor requests the first page, and each later request passes the cursor the
        // previous page returned.
        String next = null;
        do {
            deletedIds = NetworkUtil.load(api.getDeletedLocationList(conferenceId, syncModuleId, syncTo, next, 999L, syncFrom));
            final List<Long> results = deletedIds.getResults();

            // Only links of this module are removed, so a location id deleted here stays linked in
            // any other module.
            data.delete(EventLocationLink.class)
                    .where(EventLocationLink.LOCATION_ID.in(results))
                    .and(EventLocationLink.MODULE_ID.eq(syncModuleId))
                    .get()
                    .value();

            next = deletedIds.getNext();
        } while (next != null);

        // If a request throws, pages already applied stay deleted and this invalidation is
        // skipped.
        syncParam.getCache().invalidate(EventLocationLink.class);
    }

    static void processUpdated(@NonNull final SyncParameter syncParam) throws IOException {
        final Module syncModule = syncParam.getModule();
        // Returns without touching the store or the cache when there is no module or no stored
        // ScheduleModule for it; that ScheduleModule is passed to the mapper on every page.
        if (syncModule == null) {
            Timber.wtf("No module set to sync: %s", syncParam);
            return;
        }
        final Long syncModuleId = syncModule.getId();
        final EntityDataStore<Object> data = syncParam.getStore();
        final ScheduleModule scheduleModule = data.findByKey(ScheduleModule.class, syncModuleId);
        if (scheduleModule == null) {
            Timber.w("Missing schedule module %d for a locations", syncModuleId);
            return;
        }

        ScheduleModuleLocationList locationList;
        ScheduleModulesApi api = syncParam
                .getApiClient()
                .createService(ScheduleModulesApi.class);

        String next = null;
        do {
            Long conferenceId = syncParam.getConference().getId();
            String syncTo = syncParam.getSyncTo();
            String syncFrom = syncParam.getSyncFrom();
            locationList = NetworkUtil.load(api.getLocations(conferenceId, syncModuleId, syncTo, next, 999L, syncFrom));
            List<EventLocationLink> locations = EventLocationMapper.map(locationList.getResults(), scheduleModule);

            // Local links are read again for every page, so links inserted from earlier pages
            // count as existing when a later page repeats their location id.
            List<EventLocationLink> localLinks = data
                    .select(EventLocationLink.class)
                    .where(EventLocationLink.MODULE_ID.eq(syncModuleId))
                    .get()
                    .toList();
            // Inserts only the mapped links whose location id has no local link in this module.
            // Example: page ids 1, 2, 3 and local ids 2, 4 insert 1 and 3, update 2 below, and
            // leave 4 untouched.
            data.insert(CollectionUtils.removeAll(
                    /* from list */ locations,
                    /* contained list */ localLinks,
                    LOCATION_EQUATOR));
            // localLinks was read before the insert above, so only locations stored before this
            // page find a match here.
            for (EventLocationLink location : locations) {
                for (EventLocationLink existingLocation : localLinks) {
                    if (location.getLocationId().equals(existingLocation.getLocationId())) {
                        // The row is matched by location id and module, and its name, address and
                        // capacity are copied from the server data.
                        data.update(EventLocationLink.class)
                                .set(EventLocationLink.NAME, location.getName())
                                .set(EventLocationLink.ADDRESS, location.getAddress())
                                .set(EventLocationLink.CAPACITY, location.getCapacity())
                                .where(EventLocationLink.LOCATION_ID.eq(location.getLocationId()))
                                .and(EventLocationLink.MODULE.eq(location.getModule()))
                                .get()
                                .value();

                        // Renames this module's filter groups with filter id -777 whose name
                        // equals the locally stored name of the location, so those groups take the
                        // new location name.
                        data.update(FilterGroup.class)
                                .set(FilterGroup.NAME, location.getName())
                                .where(FilterGroup.FILTER_ID.eq(-777L))
                                .and(FilterGroup.MODULE_ID.eq(syncModuleId))
                                .and(FilterGroup.NAME.eq(existingLocation.getName()))
                                .get()
                                .value();
                        // Stops at the first local link with this location id.
                        break;
                    }
                }
            }

            next = locationList.getNext();
        } while (next != null);

        syncParam.getCache().invalidate(EventLocationLink.class);
        syncParam.getCache().invalidate(FilterGroup.class);
    }
}
