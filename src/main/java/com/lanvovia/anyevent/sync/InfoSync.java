/*
 * Fetches one info module for the conference and module through InfoModulesApi, maps it with
 * InfoMapper, rewrites its HTML text and upserts it into the store. The text first passes through
 * CacheImageSync, which receives an EntityInfo naming this module and its id, and then through
 * DeepLinks.
 */
package com.lanvovia.anyevent.sync;

import android.support.annotation.NonNull;

import com.lanvovia.anyevent.data.mapper.InfoMapper;
import com.lanvovia.anyevent.data.model.Conference;
import com.lanvovia.anyevent.data.model.InfoModule;
import com.lanvovia.anyevent.modules.base.domain.DataTypeDomain;
import com.lanvovia.anyevent.modules.cacheimages.data.CacheImageSync;
import com.lanvovia.anyevent.modules.cacheimages.domain.CacheImageDomain;
import com.lanvovia.anyevent.util.DeepLinks;
import com.lanvovia.anyevent.util.NetworkUtil;
import com.syrerel.ApiClient;
import com.syrerel.api.InfoModulesApi;

import io.requery.sql.EntityDataStore;

import java.io.IOException;

final class InfoSync {
    static void processInfoModule(@NonNull SyncParameter parameter) throws IOException {
        Conference conference = parameter.getConference();
        EntityDataStore<Object> store = parameter.getStore();
        ApiClient apiClient = parameter.getApiClient();

        long conferenceId = conference.getId();
        long moduleId = parameter.getModule().getId();

        InfoModulesApi infoModulesApi = apiClient.createService(InfoModulesApi.class);

        InfoModule infoModule = InfoMapper.map(conference,
            NetworkUtil.load(infoModulesApi.getInfoModule(Long.valueOf(conferenceId), Long.valueOf(moduleId))));

        CacheImageDomain.EntityInfo entityInfo = new CacheImageDomain.EntityInfo(conferenceId, moduleId,
            DataTypeDomain.INFO_MODULE, infoModule.getId().toString());
        String processedHtml = CacheImageSync.processHtml(parameter.getContext(), infoModule.getText(), entityInfo);

        processedHtml = DeepLinks.processHtml(processedHtml);
        infoModule.setText(processedHtml);
        // refreshAll reloads the upserted entity's state from the store after the write.
        store.refreshAll(store.upsert(infoModule));
    }
}
