/*
 * Converts an API Clone into the local model, copying id, name and login-card flag and mapping the
 * sort option.
 */
package com.lanvovia.anyevent.data.mapper;

import android.support.annotation.NonNull;

import com.lanvovia.anyevent.data.model.Clone;
import com.lanvovia.anyevent.data.model.CloneSortOption;

public final class CloneMapper {
    public static Clone map(com.syrerel.api.models.Clone clone) {
        Clone result = new Clone();
        result.setId(clone.getId());
        result.setName(clone.getName());
        result.setSortOption(mapSortOption(clone.getSortOption()));
        result.setDisplayLoginCard(clone.isDisplayLoginCard());
        return result;
    }

    /**
     * ORDER_FIELD is kept and every other value becomes LAST_LOGGED_IN_DATETIME, while a null
     * option throws NullPointerException in the switch.
     */
    private static CloneSortOption mapSortOption(@NonNull com.syrerel.api.models.Clone.SortOptionEnum sortOption) {
        switch (sortOption) {
            case ORDER_FIELD:
                return CloneSortOption.ORDER_FIELD;
            default:
                return CloneSortOption.LAST_LOGGED_IN_DATETIME;
        }
    }
}
