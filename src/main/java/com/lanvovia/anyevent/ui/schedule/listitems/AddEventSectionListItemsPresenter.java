/*
 * Searches the list items of an event and adds the chosen ones to a section. loadData remembers
 * the event id, section id and phrase. It queries the DataManager only for a non-empty phrase,
 * wraps each result in a new view model and pushes the rows, with the event, to the attached view.
 * performAction sends the selected items to the section stored by the last loadData call and, on
 * success, reruns that same search to refresh the list. Every view call is guarded by
 * isViewAttached, and every subscription is registered through addDisposableToDispose.
 */
package com.lanvovia.anyevent.ui.schedule.listitems;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.lanvovia.anyevent.data.DataManager;
import com.lanvovia.anyevent.data.model.Event;
import com.lanvovia.anyevent.data.model.EventListItem;
import com.lanvovia.anyevent.data.model.ListItem;
import com.lanvovia.anyevent.ui.schedule.details.EventListItemViewModel;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

import org.apache.commons.collections4.CollectionUtils;

import timber.log.Timber;

public class AddEventSectionListItemsPresenter extends EventListItemsPresenter {

    /**
     * These hold the last arguments passed to loadData; performAction reuses them for the target
     * section and the refresh. All stay null until loadData runs.
     */
    private UUID mEventId;
    private Long mSectionId;

    @Nullable
    private String mSearchPhrase;

    @Inject
    AddEventSectionListItemsPresenter(@NonNull Context context,
                                      @NonNull DataManager dataManager) {
        super(context, dataManager);
    }

    @Override
    void performAction(@NonNull final UUID eventId, @NonNull final Collection<EventListItemViewModel> holders) {
        if (isViewAttached()) {
            getMvpView().showLoadingProgress();
        }

        // Only the EventListItem of each selected row is sent.
        final List<EventListItem> items = CollectionUtils.collect(holders, EventListItemViewModel::getItem, new ArrayList<>());
        // mSectionId comes from the last loadData call, not from this method's arguments.
        addDisposableToDispose(mDataManager.addEventListItems(eventId, mSectionId, items)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((entities) -> {
                            if (isViewAttached()) {
                                final ListItemListView view = getMvpView();
                                view.clearSelection();
                                view.hideLoadingProgress();

                                // Reloads with the stored search so the result list is refreshed
                                // after the add.
                                loadData(mEventId, mSectionId, mSearchPhrase);
                            }
                        },
                        (Throwable e) -> {
                            Timber.e(e);

                            if (isViewAttached()) {
                                final ListItemListView view = getMvpView();
                                view.hideLoadingProgress();
                                view.showError(e.getLocalizedMessage());
                            }
                        }));
    }

    @Override
    void saveStatus(@NonNull Collection<EventListItemViewModel> holders) {
        // Only redraws the list so status changes already made on the view models become visible;
        // nothing is sent to the DataManager here.
        if (isViewAttached()) {
            getMvpView().invalidate();
        }
    }

    @Override
    void loadData(@NonNull final UUID eventId, @NonNull final Long sectionId, @Nullable final String searchPhrase) {
        mEventId = eventId;
        mSectionId = sectionId;
        mSearchPhrase = searchPhrase;

        // An empty or null phrase, such as the initial empty query, shows the empty state without
        // any query.
        if (TextUtils.isEmpty(searchPhrase)) {
            if (isViewAttached()) {
                getMvpView().showEmpty();
            }
        } else {
            final Single<List<EventListItemViewModel>> availableItems = mDataManager.getFilteredListItems(eventId, searchPhrase)
                    .toObservable()
                    .flatMapIterable(items -> items)
                    .map(item -> {
                        // Each ListItem result is wrapped in a new EventListItem, because
                        // EventListItemViewModel takes an EventListItem; rows get
                        // flip-check-on-select and the row menu turned on.
                        final EventListItem model = new EventListItem();
                        model.setListItem(item);

                        return new EventListItemViewModel(model).withFlipCheckOnSelect(true).withMenu(true);
                    })
                    .toList();

            // zip waits for both the event and the mapped item list and pairs them in a
            // SimpleEntry; an error from either goes to the error handler.
            addDisposableToDispose(Single.zip(mDataManager.getEvent(eventId).toSingle(), availableItems, AbstractMap.SimpleEntry::new)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((entry) -> {
                        if (isViewAttached()) {
                            final ListItemListView view = getMvpView();
                            view.hideLoadingProgress();

                            final Event event = entry.getKey();
                            fillStatusList(sectionId, event);

                            final List<EventListItemViewModel> items = entry.getValue();
                            // With no matches the view shows its empty state instead of an empty
                            // list.
                            if (!items.isEmpty()) {
                                view.show(event, items);
                                view.hideEmpty();
                            } else {
                                view.showEmpty();
                            }
                        }
                    }, (Throwable throwable) -> {
                        Timber.e(throwable);

                        if (isViewAttached()) {
                            getMvpView().showError(throwable.getLocalizedMessage());
                        }
                    }));
        }
    }

}
