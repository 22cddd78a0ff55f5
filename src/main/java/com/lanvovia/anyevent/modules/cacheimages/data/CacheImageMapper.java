/*
 * Converts cache image records between the stored Room entity form and the domain form, in both
 * directions. Each whole-image converter builds the target object from the same five fields and
 * hands status and entity info to the matching nested converters, and entity info passes its data
 * type on to DataTypeMapper; nothing is stored between calls.
 */
package com.lanvovia.anyevent.modules.cacheimages.data;

import android.support.annotation.NonNull;

import com.lanvovia.anyevent.data.room.model.CacheImageEntity;
import com.lanvovia.anyevent.modules.base.data.DataTypeMapper;
import com.lanvovia.anyevent.modules.cacheimages.domain.CacheImageDomain;

public final class CacheImageMapper {
    @NonNull
    public static CacheImageDomain mapImageFromEntity(@NonNull CacheImageEntity image) {
        return new CacheImageDomain(image.getId(), image.getLocalUri(), image.getRemoteUri(),
                mapImageStatusFromEntity(image.getStatus()), mapEntityInfoFromEntity(image.getEntityInfo()));
    }

    @NonNull
    public static CacheImageEntity mapImageToEntity(@NonNull CacheImageDomain domain) {
        return new CacheImageEntity(domain.getId(), domain.getLocalUri(), domain.getRemoteUri(),
                mapImageStatusToEntity(domain.getStatus()), mapEntityInfoToEntity(domain.getEntityInfo()));
    }

    @NonNull
    public static CacheImageDomain.EntityInfo mapEntityInfoFromEntity(@NonNull CacheImageEntity.EntityInfo info) {
        return new CacheImageDomain.EntityInfo(info.getConferenceId(), info.getModuleId(),
                DataTypeMapper.mapFromEntity(info.getDataType()), info.getEntityId());
    }

    @NonNull
    public static CacheImageEntity.EntityInfo mapEntityInfoToEntity(@NonNull CacheImageDomain.EntityInfo info) {
        return new CacheImageEntity.EntityInfo(info.getConferenceId(), info.getModuleId(),
                DataTypeMapper.mapToEntity(info.getDataType()), info.getEntityId());
    }

    @NonNull
    public static CacheImageDomain.Status mapImageStatusFromEntity(@NonNull CacheImageEntity.Status status) {
        // LOADED and EXPIRED map to their namesakes and any other entity status becomes
        // NOT_LOADED, so a new status value reads back as NOT_LOADED unless it gets its own case
        // here.
        switch (status) {
            case LOADED:
                return CacheImageDomain.Status.LOADED;
            case EXPIRED:
                return CacheImageDomain.Status.EXPIRED;
            default:
                return CacheImageDomain.Status.NOT_LOADED;
        }
    }

    @NonNull
    public static CacheImageEntity.Status mapImageStatusToEntity(@NonNull CacheImageDomain.Status status) {
        // Mirrors the reverse switch, so the three shared values round-trip, for example EXPIRED
        // to entity EXPIRED and back to domain EXPIRED.
        switch (status) {
            case LOADED:
                return CacheImageEntity.Status.LOADED;
            case EXPIRED:
                return CacheImageEntity.Status.EXPIRED;
            default:
                return CacheImageEntity.Status.NOT_LOADED;
        }
    }
}
