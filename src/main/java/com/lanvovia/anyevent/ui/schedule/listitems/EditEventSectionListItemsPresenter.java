/*
 * Presenter for the tab that lists the items already attached to one section of an event, where
 * the user can delete them or change their status. loadData remembers the event and section ids,
 * then combines the event and the section's items and hands both to the view. Deleting and saving
 * reuse those remembered ids to reload the list once the data layer finishes. Each data call shows
 * the view's progress indicator, is added to the inherited disposable set, delivers its result on
 * the Android main thread, and touches the view only while it is still attached.
 */
package com.lanvovia.anyevent.ui.schedule.listitems;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Pair;

import com.lanvovia.anyevent.data.DataManager;
import com.lanvovia.anyevent.data.model.Event;
import com.lanvovia.anyevent.data.model.EventListItem;
import com.lanvovia.anyevent.ui.schedule.details.EventListItemViewModel;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

import org.apache.commons.collections4.CollectionUtils;

import timber.log.Timber;

public class EditEventSectionListItemsPresenter extends EventListItemsPresenter {

    /**
     * Stored by loadData so that delete and save can reload the same section; it is null until
     * loadData has run once.
     */
    private Long mSectionId;

    private UUID mEventId;

    EditEventSectionListItemsPresenter(@NonNull Context context, @NonNull DataManager dataManager) {
        super(context, dataManager);
    }

    @Override
    void performAction(@NonNull UUID eventId, @NonNull Collection<EventListItemViewModel> eventListItemViewModels) {
        if (isViewAttached()) {
            getMvpView().showLoadingProgress();
        }

        // Unwraps each view model to its underlying item, because the data layer works on items
        // rather than view models.
        Collection<EventListItem> items = getEventListItems(eventListItemViewModels);

        // On success the whole list is reloaded rather than patched, so the view shows what
        // storage now holds.
        addDisposableToDispose(mDataManager.deleteEventListItems(items)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        integer -> {
                            if (isViewAttached()) {
                                ListItemListView view = getMvpView();
                                view.hideLoadingProgress();
                                // Depends on loadData having stored both ids earlier; the reload
                                // passes no search string.
                                loadData(mEventId, mSectionId, null);
                            }
                        },
                        throwable -> {
                            // The error is logged whether or not a view is attached, so a failure
                            // is still recorded after the screen is gone.
                            Timber.e(throwable);

                            if (isViewAttached()) {
                                ListItemListView view = getMvpView();
                                view.hideLoadingProgress();
                                view.showError(throwable.getLocalizedMessage());
                            }
                        }));
    }

    @Override
    void saveStatus(@NonNull Collection<EventListItemViewModel> viewModels) {
        if (isViewAttached()) {
            getMvpView().showLoadingProgress();
        }

        Collection<EventListItem> items = getEventListItems(viewModels);

        // Persists the items whose status onStatusSelected just changed, then reloads the section
        // in the same way deletion does.
        addDisposableToDispose(mDataManager.saveEventListItems(items)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        eventListItems -> {
                            if (isViewAttached()) {
                                ListItemListView view = getMvpView();
                                view.hideLoadingProgress();
                                loadData(mEventId, mSectionId, null);
                            }
                        },
                        throwable -> {
                            Timber.e(throwable);

                            if (isViewAttached()) {
                                ListItemListView view = getMvpView();
                                view.hideLoadingProgress();
                                view.showError(throwable.getLocalizedMessage());
                            }
                        }));
    }

    @Override
    void loadData(@NonNull UUID eventId, @NonNull Long sectionId, @Nullable String searchString) {
        // Stored before the request starts so that later reloads after a delete or save target
        // this same event and section.
        mEventId = eventId;
        mSectionId = sectionId;

        if (isViewAttached()) {
            getMvpView().showLoadingProgress();
        }

        // zip waits for both the event and the item list. toSingle makes the event lookup fail if
        // no event is found, which sends control to the error branch. Each item becomes a view
        // model that flips its check when selected and shows a menu.
        addDisposableToDispose(Single.zip(mDataManager.getEvent(eventId).toSingle(), mDataManager.getEventListItems(eventId, sectionId)
                .map(items -> CollectionUtils.collect(items,
                        o -> new EventListItemViewModel(o)
                                .withFlipCheckOnSelect(true)
                                .withMenu(true),
                        new ArrayList<>())),

                Pair::create
        )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        objects -> {
                            if (isViewAttached()) {
                                ListItemListView view = getMvpView();
                                view.hideLoadingProgress();

                                Event event = objects.first;
                                List<EventListItemViewModel> items = objects.second;

                                // Built before the list is shown so that the status dialog already
                                // has this section's options when a menu action asks for them.
                                fillStatusList(sectionId, event);

                                // An empty section shows the empty state instead of the list.
                                if (items.isEmpty()) {
                                    view.showEmpty();
                                } else {
                                    view.hideEmpty();
                                    view.show(event, items);
                                }
                            }
                        },
                        throwable -> {
                            Timber.e(throwable);

                            if (isViewAttached()) {
                                ListItemListView view = getMvpView();
                                view.hideLoadingProgress();
                                view.showError(throwable.getLocalizedMessage());
                            }
                        }));
    }
}
