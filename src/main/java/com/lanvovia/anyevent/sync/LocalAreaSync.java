/*
 * Loads a local-area module from the API and maps it. It deletes the stored categories that the
 * new module no longer lists, then upserts the module and refreshes it from the store.
 */
package com.lanvovia.anyevent.sync;

import android.support.annotation.NonNull;

import com.lanvovia.anyevent.data.mapper.LocalAreaMapper;
import com.lanvovia.anyevent.data.model.Conference;
import com.lanvovia.anyevent.data.model.LocalAreaModule;
import com.lanvovia.anyevent.data.model.PlaceCategory;
import com.lanvovia.anyevent.util.NetworkUtil;
import com.syrerel.api.LocalAreaModulesApi;

import io.requery.sql.EntityDataStore;

import java.io.IOException;
import java.util.Collection;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.Equator;

final class LocalAreaSync {

    /**
     * Compares categories by id alone, so an API copy and a stored copy with id 5 count as the
     * same. The hash uses the same id, so it stays consistent with equate.
     */
    private static final Equator<PlaceCategory> PLACE_CATEGORY_EQUATOR = new Equator<PlaceCategory>() {
        @Override
        public boolean equate(PlaceCategory o1, PlaceCategory o2) {
            return o1.getId().equals(o2.getId());
        }

        @Override
        public int hash(PlaceCategory object) {
            return object.getId().hashCode();
        }
    };

    static void processLocalAreaModule(@NonNull SyncParameter param) throws IOException {

        Conference conference = param.getConference();
        Long mId = param.getModule().getId();
        EntityDataStore<Object> dataStore = param.getStore();

        LocalAreaModulesApi localAreaModulesApi = param.getApiClient().createService(LocalAreaModulesApi.class);

        LocalAreaModule localAreaModule = LocalAreaMapper.mapModule(conference,
                NetworkUtil.load(localAreaModulesApi.getLocalAreaModule(conference.getId(), mId)));

        LocalAreaModule oldModule = dataStore.findByKey(LocalAreaModule.class, localAreaModule.getId());

        if (oldModule != null) {
            // categories that are no longer part of the module
            Collection<PlaceCategory> deleted = CollectionUtils.removeAll(oldModule.getCategories(),
                    localAreaModule.getCategories(), PLACE_CATEGORY_EQUATOR);
            // Only categories present in the stored module but absent from the new one are
            // deleted; the rest are kept by the upsert below.
            dataStore.delete(deleted);
        }

        // Upsert writes the new module, whether or not a stored one existed, and refreshAll
        // reloads it from the store.
        dataStore.refreshAll(dataStore.upsert(localAreaModule));
    }
}
