/*
 * Shared presenter logic for the section item lists. It builds the list of status choices for a
 * section, opens the status dialog with the right option checked, and applies a chosen status to
 * the items before asking the subclass to save them. Subclasses supply loading, saving and a bulk
 * action. The status list is kept between calls and is filled only by fillStatusList, so the
 * dialog offers real options only after a subclass has called it.
 */
package com.lanvovia.anyevent.ui.schedule.listitems;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.lanvovia.anyevent.data.DataManager;
import com.lanvovia.anyevent.data.model.Event;
import com.lanvovia.anyevent.data.model.EventListItem;
import com.lanvovia.anyevent.data.model.Section;
import com.lanvovia.anyevent.data.model.SectionStatus;
import com.lanvovia.anyevent.ui.base.BaseRxPresenter;
import com.lanvovia.anyevent.ui.schedule.details.EventListItemViewModel;
import com.tipmedcom.cony.mobile.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.IterableUtils;

abstract class EventListItemsPresenter extends BaseRxPresenter<ListItemListView> {

    @NonNull
    protected final DataManager mDataManager;
    /**
     * Status choices in dialog order: a leading "none" entry that has no status, followed by the
     * section's statuses. It is null until fillStatusList runs.
     */
    private List<SectionStatusViewModel> mStatusList;

    EventListItemsPresenter(@NonNull Context context, @NonNull DataManager dataManager) {
        super(context);
        mDataManager = dataManager;
    }

    @NonNull
    static Collection<EventListItem> getEventListItems(@NonNull Collection<EventListItemViewModel> eventListItemViewModels) {
        // Returns a new collection holding each view model's item, in iteration order.
        return CollectionUtils.collect(eventListItemViewModels, EventListItemViewModel::getItem);
    }

    void fillStatusList(@NonNull Long sectionId, @NonNull Event event) {
        List<Section> sections = new ArrayList<>(event.getModule().getSections());

        // Keeps only the section whose id equals sectionId. The event's module must contain that
        // section, because get(0) below throws on an empty list.
        CollectionUtils.filter(sections, section -> section.getId().equals(sectionId));

        Section section = sections.get(0);

        List<SectionStatus> sectionStatuses = section.getStatusList();

        // Sorts by ascending sort order, so orders 3, 1, 2 become 1, 2, 3 and the dialog lists the
        // statuses in the section's configured order.
        Collections.sort(sectionStatuses, (status, status2) -> status.getSortOrder() - status2.getSortOrder());

        // Sized for the statuses plus the "none" entry at index 0.
        mStatusList = new ArrayList<>(sectionStatuses.size() + 1);

        // The null status lets the user clear an item's status.
        mStatusList.add(new SectionStatusViewModel(null, mContext.getString(R.string.event_listitems_status_none)));

        CollectionUtils.collect(sectionStatuses, option -> new SectionStatusViewModel(option, option.getTitle()), mStatusList);
    }

    void onStatusMenuSelected(@NonNull Collection<EventListItemViewModel> viewModels) {
        if (isViewAttached()) {
            List<SectionStatusViewModel> statusList = getStatusList();

            // With one item the dialog pre-checks that item's current status. With several items
            // it starts on index 0, the "none" entry.
            if (viewModels.size() == 1) {
                EventListItemViewModel viewModel = viewModels.iterator().next();

                int checkedPosition = 0;

                SectionStatus sectionStatus = viewModel.getItem().getStatus();

                if (sectionStatus != null) {
                    final String title = sectionStatus.getTitle();

                    // Matches by title rather than by status object, so a status held by the item
                    // is found even when it is a different instance with the same title.
                    SectionStatusViewModel statusViewModel = IterableUtils.find(statusList, model -> model.getTitle().equals(title));

                    checkedPosition = statusList.indexOf(statusViewModel);
                }

                getMvpView().showStatusDialog(viewModels, statusList, checkedPosition);
            } else {
                getMvpView().showStatusDialog(viewModels, statusList, 0);
            }
        }
    }

    void onStatusSelected(@NonNull SectionStatusViewModel statusViewModel,  @NonNull Collection<EventListItemViewModel> viewModels) {
        final SectionStatus sectionStatus = statusViewModel.getSectionStatus();

        // Applies the same status to every selected item in memory before the subclass persists
        // them; the status is null when "none" was chosen.
        for (EventListItemViewModel viewModel :  viewModels) {
            viewModel.getItem().setStatus(sectionStatus);
        }

        saveStatus(viewModels);
    }

    @NonNull
    private List<SectionStatusViewModel> getStatusList() {
        // Gives an empty list of choices if the dialog is opened before fillStatusList has run.
        return mStatusList == null ? Collections.emptyList() : mStatusList;
    }

    abstract void performAction(@NonNull UUID eventId, @NonNull Collection<EventListItemViewModel> eventListItemViewModels);

    abstract void loadData(@NonNull UUID eventId, @NonNull Long sectionId, @Nullable String searchString);

    abstract void saveStatus(@NonNull Collection<EventListItemViewModel> items);
}
