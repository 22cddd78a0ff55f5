/*
 * View contract for the section item list: on top of the event-linked base calls it toggles an
 * empty state, redraws, and shows a status picker with a preselected index.
 */
package com.lanvovia.anyevent.ui.schedule.listitems;

import android.support.annotation.NonNull;

import com.lanvovia.anyevent.ui.schedule.EventLinkedObjectsView;
import com.lanvovia.anyevent.ui.schedule.details.EventListItemViewModel;

import java.util.Collection;
import java.util.List;

interface ListItemListView extends EventLinkedObjectsView<EventListItemViewModel> {
    void showEmpty();

    void hideEmpty();

    void invalidate();

    void showStatusDialog(@NonNull Collection<EventListItemViewModel> viewModels, @NonNull List<SectionStatusViewModel> statusList, int position);
}
