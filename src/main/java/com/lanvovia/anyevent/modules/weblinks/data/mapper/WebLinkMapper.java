/*
 * Converts web links and web-link modules between domain objects and Room entities field by field,
 * with SupportTimestampMapper converting timestamps in both directions. The repository uses the
 * to-entity methods for writes and mapLinkFromEntity for reads.
 */
package com.lanvovia.anyevent.modules.weblinks.data.mapper;

import android.support.annotation.NonNull;

import com.lanvovia.anyevent.data.room.model.WebLinkEntity;
import com.lanvovia.anyevent.data.room.model.WebLinksModuleEntity;
import com.lanvovia.anyevent.modules.base.data.SupportTimestampMapper;
import com.lanvovia.anyevent.modules.weblinks.domain.WebLinkDomain;
import com.lanvovia.anyevent.modules.weblinks.domain.WebLinksModuleDomain;

public final class WebLinkMapper {
    @NonNull
    public static WebLinksModuleEntity mapModuleToEntity(@NonNull WebLinksModuleDomain domain) {
        // Only the id and the module id are carried over.
        return new WebLinksModuleEntity(domain.getId(), domain.getModuleId());
    }

    @NonNull
    public static WebLinkDomain mapLinkFromEntity(@NonNull WebLinkEntity entity) {
        // The constructor arguments are positional, so their order matters: id, url, name, order,
        // external-browser flag, module id, timestamp. mapLinkToEntity passes the same order in
        // the other direction.
        return new WebLinkDomain(
                entity.getId(),
                entity.getUrl(),
                entity.getName(),
                entity.getOrder(),
                entity.getUseExternalBrowser(),
                entity.getModuleId(),
                SupportTimestampMapper.mapFromEntity(entity.getTimestamp())
        );
    }

    @NonNull
    public static WebLinkEntity mapLinkToEntity(@NonNull WebLinkDomain domain) {
        return new WebLinkEntity(
                domain.getId(),
                domain.getUrl(),
                domain.getName(),
                domain.getOrder(),
                domain.shouldUseExternalBrowser(),
                domain.getModuleId(),
                SupportTimestampMapper.mapToEntity(domain.getTimestamp())
        );
    }
}
