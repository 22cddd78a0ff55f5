package com.lanvovia.anyevent.util;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.lanvovia.anyevent.data.model.EventReservationStatus;
import com.lanvovia.anyevent.data.model.FilterGroup;
import com.lanvovia.anyevent.data.model.FilterGroupEventStatusInfo;

import java.util.Collections;
import java.util.List;

/**
 * Predicates over filter groups, by the reservation statuses of their events (the group's events
 * status info).
 */
public final class Filters {

    private Filters() {
    }

    /**
     * Groups that hold reserved events or events without a reservation: the ones a schedule shows.
     */
    public static boolean filterGroupWithReservedOrEmptyStatus(@NonNull FilterGroup filterGroup) {
        List<EventReservationStatus> statuses = getStatuses(filterGroup);
        return statuses.contains(EventReservationStatus.RESERVED)
                || statuses.contains(EventReservationStatus.EMPTY);
    }

    /**
     * Groups that hold at least one event (room slot) still available for reservation.
     */
    public static boolean filterGroupWithAvailableStatus(@NonNull FilterGroup filterGroup) {
        return getStatuses(filterGroup).contains(EventReservationStatus.AVAILABLE);
    }

    @NonNull
    private static List<EventReservationStatus> getStatuses(@NonNull FilterGroup filterGroup) {
        String info = filterGroup.getEventsStatusInfo();
        if (TextUtils.isEmpty(info)) {
            return Collections.emptyList();
        }
        return FilterGroupEventStatusInfo.fromJson(info).getStatusList();
    }
}
