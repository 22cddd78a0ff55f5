/*
 * Converts locally stored sync records into SyncInfoDomain objects tagged LOCAL, keeping the
 * module id and data type and turning the stored action string into the domain ActionType. The
 * list method applies the single-record mapping to each element in order.
 */
package com.lanvovia.anyevent.modules.sync.data;

import android.support.annotation.NonNull;

import com.lanvovia.anyevent.data.model.SyncInfo;
import com.lanvovia.anyevent.modules.sync.domain.SyncInfoDomain;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

import timber.log.Timber;

public final class SyncInfoMapper {
    @NonNull
    public static SyncInfoDomain mapSyncInfoFromEntity(@NonNull SyncInfo syncInfo) {
        SyncInfoDomain domain = new SyncInfoDomain(
                syncInfo.getModuleId(),
                syncInfo.getDataType(),
                mapSyncInfoActionTypeFromEntity(syncInfo.getActionType())
        );
        // Records built here are always LOCAL, while the remote mapper sets REMOTE on the same
        // domain type.
        domain.setType(SyncInfoDomain.Type.LOCAL);

        return domain;
    }

    @NonNull
    public static List<SyncInfoDomain> mapSyncInfoListFromEntity(@NonNull List<SyncInfo> syncInfoList) {
        List<SyncInfoDomain> domainList = new ArrayList<>(syncInfoList.size());
        // The output keeps the input's order and size, and an empty input gives an empty list.
        CollectionUtils.collect(syncInfoList, SyncInfoMapper::mapSyncInfoFromEntity, domainList);

        return domainList;
    }

    @NonNull
    private static SyncInfoDomain.ActionType mapSyncInfoActionTypeFromEntity(@NonNull String actionType) {
        // Matching is exact and case-sensitive, so "Updated" falls to the default, and a null
        // string makes the switch throw NullPointerException.
        switch (actionType) {
            case "updated":
                return SyncInfoDomain.ActionType.UPDATED;

            case "deleted":
                return SyncInfoDomain.ActionType.DELETED;

            default:
                // An unknown value is logged as an error and treated as UPDATED, so the mapping
                // does not fail.
                Timber.e("Undefined action type: %s", actionType);
                return SyncInfoDomain.ActionType.UPDATED;
        }
    }
}
