/*
 * Converts sync records from the remote API model into SyncInfoDomain objects tagged REMOTE. It
 * reads the same module id and data type as the local mapper but takes the action from the API's
 * enum. The list method accepts a null input and maps each element in order.
 */
package com.lanvovia.anyevent.modules.sync.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.lanvovia.anyevent.modules.sync.domain.SyncInfoDomain;
import com.syrerel.api.models.SyncInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

public final class SyncInfoRemoteMapper {
    @NonNull
    public static SyncInfoDomain mapSyncInfoFromEntity(@NonNull SyncInfo syncInfo) {
        SyncInfoDomain domain = new SyncInfoDomain(
                syncInfo.getModuleId(),
                syncInfo.getDataType(),
                mapSyncInfoActionTypeFromEntity(syncInfo.getActionType())
        );
        domain.setType(SyncInfoDomain.Type.REMOTE);

        return domain;
    }

    @NonNull
    public static List<SyncInfoDomain> mapSyncInfoListFromEntity(@Nullable List<SyncInfo> syncInfoList) {
        // A null list yields an immutable empty list, while a non-null one yields a new mutable
        // ArrayList of the same size.
        if (syncInfoList == null) return Collections.emptyList();

        List<SyncInfoDomain> domainList = new ArrayList<>(syncInfoList.size());
        CollectionUtils.collect(syncInfoList, SyncInfoRemoteMapper::mapSyncInfoFromEntity, domainList);

        return domainList;
    }

    @NonNull
    private static SyncInfoDomain.ActionType mapSyncInfoActionTypeFromEntity(@NonNull SyncInfo.ActionTypeEnum actionType) {
        // Only UPDATED maps to UPDATED, and every other enum value, null included, maps to
        // DELETED.
        if (actionType == SyncInfo.ActionTypeEnum.UPDATED) return SyncInfoDomain.ActionType.UPDATED;

        return SyncInfoDomain.ActionType.DELETED;
    }
}
