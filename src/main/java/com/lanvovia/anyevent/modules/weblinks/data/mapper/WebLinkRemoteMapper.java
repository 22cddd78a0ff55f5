/*
 * Builds web-link domain objects from the remote API models. mapModule creates the module record,
 * mapWebLinkList maps each link of a results page in order, and mapWebLink assembles a single
 * link, building its timestamp from the created and modified values.
 */
package com.lanvovia.anyevent.modules.weblinks.data.mapper;

import android.support.annotation.NonNull;

import com.lanvovia.anyevent.modules.base.data.SupportTimestampMapper;
import com.lanvovia.anyevent.modules.base.domain.SupportTimestampDomain;
import com.lanvovia.anyevent.modules.weblinks.domain.WebLinkDomain;
import com.lanvovia.anyevent.modules.weblinks.domain.WebLinksModuleDomain;
import com.syrerel.api.models.WebLink;
import com.syrerel.api.models.WebLinksModule;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

public final class WebLinkRemoteMapper {
    @NonNull
    public static WebLinksModuleDomain mapModule(@NonNull WebLinksModule webLinksModule) {
        // The remote module id fills both the id and the module id of the domain module, so the
        // two are equal for every module mapped here.
        Long id = webLinksModule.getId();
        //noinspection UnnecessaryLocalVariable
        WebLinksModuleDomain module = new WebLinksModuleDomain(
                id, id
        );

        return module;
    }

    @NonNull
    public static List<WebLinkDomain> mapWebLinkList(@NonNull List<WebLink> webLinks) {
        // The input must be non-null, because WebLinkSync passes each page's results straight in.
        // The output keeps the page's order.
        List<WebLinkDomain> result = new ArrayList<>(webLinks.size());
        CollectionUtils.collect(webLinks, WebLinkRemoteMapper::mapWebLink, result);

        return result;
    }

    @NonNull
    public static WebLinkDomain mapWebLink(@NonNull WebLink webLink) {
        // Only created and modified come from the link, and the third argument is always null
        // here.
        SupportTimestampDomain timestamp = SupportTimestampMapper.mapFromRawData(
                webLink.getCreated(),
                webLink.getModified(),
                null
        );

        // The remote title fills the name slot and the remote module field fills the module id
        // slot, so stored links carry the title as their name.
        return new WebLinkDomain(
                webLink.getId(),
                webLink.getUrl(),
                webLink.getTitle(),
                webLink.getOrder(),
                webLink.isUseExternalBrowser(),
                webLink.getModule(),
                timestamp
        );
    }
}
