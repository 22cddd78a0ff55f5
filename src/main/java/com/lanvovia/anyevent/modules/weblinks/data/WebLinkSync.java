/*
 * Pulls a web-links module, its links and its deleted link ids from the remote API for one
 * conference and module, then writes the results to local storage. All three steps read the
 * conference, module, API client and sync window from the shared SyncParameter and reach the
 * repository through the application component. The two list steps page through results by
 * following each response's next cursor. They start from null and stop once a response returns no
 * cursor.
 */
package com.lanvovia.anyevent.modules.weblinks.data;

import android.support.annotation.NonNull;

import com.lanvovia.anyevent.AnyEventApplication;
import com.lanvovia.anyevent.data.mapper.ModuleMapper;
import com.lanvovia.anyevent.data.model.Conference;
import com.lanvovia.anyevent.modules.weblinks.data.mapper.WebLinkRemoteMapper;
import com.lanvovia.anyevent.modules.weblinks.domain.WebLinkDomain;
import com.lanvovia.anyevent.modules.weblinks.domain.WebLinkRepository;
import com.lanvovia.anyevent.modules.weblinks.domain.WebLinksModuleDomain;
import com.lanvovia.anyevent.sync.SyncParameter;
import com.lanvovia.anyevent.util.NetworkUtil;
import com.syrerel.api.WebLinksModulesApi;
import com.syrerel.api.models.Int64IDList;
import com.syrerel.api.models.WebLinkList;
import com.syrerel.api.models.WebLinksModule;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public final class WebLinkSync {
    public static void processWebLinksModule(@NonNull SyncParameter parameter) throws IOException {
        Conference conference = parameter.getConference();
        Long moduleId = parameter.getModule().getId();

        // The module is fetched by conference id and module id, and if this call throws an
        // IOException, nothing below it runs.
        WebLinksModule remoteEntity = NetworkUtil.load(parameter.getApiClient()
                .createService(WebLinksModulesApi.class)
                .getWebLinksModule(conference.getId(), moduleId)
        );

        WebLinksModuleDomain domain = WebLinkRemoteMapper.mapModule(remoteEntity);
        // The module is written twice: here as a web-links domain record, and below as a general
        // Module entity upserted into the store.
        AnyEventApplication.get(parameter.getContext()).getComponent().webLinkRepository().saveModule(domain);

        com.lanvovia.anyevent.data.model.Module localEntity = ModuleMapper.mapModule(conference, remoteEntity);
        parameter.getStore().upsert(localEntity);
    }

    public static void processWebLinks(@NonNull SyncParameter parameter) throws IOException {
        Long moduleId = parameter.getModule().getId();
        Long conferenceId = parameter.getConference().getId();

        String createdFrom = parameter.getSyncFrom();
        String createdTo = parameter.getSyncTo();

        WebLinksModulesApi api = parameter.getApiClient().createService(WebLinksModulesApi.class);
        List<WebLinkDomain> result = new ArrayList<>();
        String next = null;

        // Each request asks for up to 999 links created within the sync window. For example, 2500
        // matching links from a server that honors that limit take three requests returning 999,
        // 999 and 502, all gathered in result.
        do {
            // The arguments follow the API's parameter order: the upper bound comes before the
            // cursor and page size, and the lower bound comes last.
            WebLinkList response = NetworkUtil.load(
                    api.getWebLinkList(
                            conferenceId,
                            moduleId,
                            createdTo,
                            next,
                            999L,
                            createdFrom
                    )
            );

            List<WebLinkDomain> webLinks = WebLinkRemoteMapper.mapWebLinkList(response.getResults());
            result.addAll(webLinks);

            next = response.getNext();
        } while (next != null);

        // Links are saved in a single call after the last page, so if any page request throws,
        // links from earlier pages are not saved.
        AnyEventApplication.get(parameter.getContext()).getComponent()
                .webLinkRepository()
                .saveLinks(result);
    }

    public static void processDeletedWebLinks(@NonNull SyncParameter parameter) throws IOException {
        com.lanvovia.anyevent.data.model.Module module = parameter.getModule();
        Long moduleId = module.getId();
        Long conferenceId = parameter.getConference().getId();

        String deletedFrom = parameter.getSyncFrom();
        String deletedTo = parameter.getSyncTo();

        WebLinkRepository repository = AnyEventApplication.get(parameter.getContext()).getComponent().webLinkRepository();
        WebLinksModulesApi api = parameter.getApiClient().createService(WebLinksModulesApi.class);
        String next = null;

        // Deletions are applied page by page, unlike processWebLinks, so ids removed from earlier
        // pages stay removed if a later request throws.
        do {
            Int64IDList response = NetworkUtil.load(
                    api.getDeletedWebLinkList(
                            conferenceId,
                            moduleId,
                            deletedTo,
                            next,
                            999L,
                            deletedFrom
                    )
            );

            int deletedCount = repository.deleteLinks(response.getResults());
            // The module is formatted with its toString, and deletedCount is the repository's
            // return value for this page.
            Timber.v("Deleted %d for WebLinks Module %s; conference %d", deletedCount, module, conferenceId);

            next = response.getNext();
        } while (next != null);
    }
}
