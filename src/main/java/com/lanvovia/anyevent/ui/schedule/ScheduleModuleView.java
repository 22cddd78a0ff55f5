/*
 * Operations ScheduleModulePresenter calls on its screen, beyond the shared events view: building
 * the filter drawer, showing the module and the request banner, showing color tags, and navigating
 * to event or room creation.
 */
package com.lanvovia.anyevent.ui.schedule;

import android.support.annotation.NonNull;

import com.lanvovia.anyevent.data.model.ScheduleModule;
import com.lanvovia.anyevent.ui.schedule.base.BaseModuleWithEventsView;

interface ScheduleModuleView extends BaseModuleWithEventsView {

    void createFilterDrawer();

    void navigateToCreateEvent();

    void navigateToPickRoom();

    void showScheduleModule(@NonNull ScheduleModule module, boolean canCreateEvent);

    void showEventsWithRequest();

    void showRequestsNotification(int requestsCount);

    void hideRequestsNotification();

    void showAvailableTags();
}
