/*
 * Backs the screen where the user adds one event to their agenda. loadAgenda fetches the event
 * being added and the agenda events on its start date, then builds date-sorted card models and
 * counts agenda events whose time overlaps the new one. Remove and undo on a conflicting card
 * update a list of ids to leave and the conflict count, which sets the adding card's description.
 * onConfirmSelected leaves those events and then joins the new one with its chosen reminder. It
 * relies on mAddingEvent and mAddingEventViewModel, so loadAgenda must succeed before confirming
 * or changing the setting.
 */
package com.lanvovia.anyevent.ui.agenda;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.lanvovia.anyevent.data.DataManager;
import com.lanvovia.anyevent.data.model.Event;
import com.lanvovia.anyevent.sync.agenda.SyncAgendaJob;
import com.lanvovia.anyevent.ui.base.BaseRxPresenter;
import com.lanvovia.anyevent.ui.schedule.EventCardViewModel;
import com.lanvovia.anyevent.util.DateUtil;
import com.lanvovia.anyevent.util.Sorting;
import com.tipmedcom.cony.mobile.R;

import io.reactivex.Maybe;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.apache.commons.collections4.IterableUtils;
import org.joda.time.Interval;
import org.joda.time.LocalDateTime;

import timber.log.Timber;

public class AddEventToAgendaPresenter extends BaseRxPresenter<AgendaEditorView> {

    @NonNull
    private final DataManager mDataManager;
    /**
     * Both colours are resolved once in the constructor and picked by setupAddingEventDescription
     * depending on whether conflicts remain.
     */
    private final int mErrorDescriptionTextColor;
    private final int mNormalDescriptionTextColor;
    private Event mAddingEvent;
    /**
     * Holds ids of conflicting events marked removed: added on remove, dropped on undo, and sent
     * to leaveEvents in one call before the join.
     */
    private List<UUID> mLeavedEventIdList = new ArrayList<>();
    /**
     * Starts true and is not reassigned anywhere in this class, so every successful join starts
     * SyncAgendaJob.
     */
    private boolean mNeedSync = true;
    private EventCardViewModel mAddingEventViewModel;
    /**
     * Starts as the number of agenda events overlapping the adding event, then falls by one per
     * remove and rises by one per undo; the adding card's description follows it.
     */
    private int mConflictedEventsCount;

    AddEventToAgendaPresenter(@NonNull Context context,
                              @NonNull DataManager dataManager) {
        super(context);
        mDataManager = dataManager;
        mErrorDescriptionTextColor = ContextCompat.getColor(mContext, R.color.agenda_add_event_description_error_color);
        mNormalDescriptionTextColor = ContextCompat.getColor(mContext, R.color.agenda_add_event_description_color);
    }

    /**
     * Reads mAddingEventViewModel, so it does nothing until loadAgenda has built the view models.
     */
    void onConfirmSelected() {
        if (mAddingEventViewModel == null) {
            return;
        }
        if (isViewAttached()) {
            getMvpView().showLoadingProgress();
        }
        // joinEvent is called inside flatMap, so nothing is requested until subscription; in the
        // leave branch it runs only after leaveEvents emits its result.
        Maybe<Event> joinEvent = Maybe.just(mAddingEventViewModel)
                .flatMap(viewModel -> mDataManager.joinEvent(viewModel.getEvent().getId(), viewModel.getAddingReminder()));
        // Conflicting events the user removed are left before joining the new one
        addDisposableToDispose(mLeavedEventIdList.isEmpty()
                ? joinEvent
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(event -> handleJoinSuccess(event), error -> handleError(error))
                : mDataManager.leaveEvents(mLeavedEventIdList)
                        .flatMapMaybe(leftCount -> joinEvent)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(event -> handleJoinSuccess(event), error -> handleError(error)));
    }

    /**
     * The event is stored by doOnSuccess before the next flatMap reads
     * mAddingEvent.getStartDate(). If getEvent or getAgendaModuleId completes empty, neither
     * subscribe handler runs and the progress indicator is not hidden.
     */
    void loadAgenda(@NonNull UUID addingEventId) {
        if (isViewAttached()) {
            getMvpView().showLoadingProgress();
        }
        // The agenda query gets a one-element list with the adding event's start date, so only
        // that day's events come back; any exception in createViewModels reaches handleError.
        addDisposableToDispose(Maybe.just(addingEventId)
                .flatMap(eventId -> mDataManager.getEvent(eventId)
                        .doOnSuccess(event -> mAddingEvent = event))
                .flatMap(event -> mDataManager.getAgendaModuleId().cache()
                        .flatMapSingle(moduleId -> mDataManager.getAgendaEvents(moduleId,
                                Collections.singletonList(mAddingEvent.getStartDate())).toList())
                        .toMaybe())
                .map(agendaEvents -> createViewModels(agendaEvents))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(viewModels -> handleLoadSuccess(viewModels), error -> handleError(error)));
    }

    /**
     * Changes the model in place; for the adding card, onConfirmSelected reads this value through
     * getAddingReminder and passes it to joinEvent.
     */
    void setReminder(@NonNull EventCardViewModel viewModel, @Nullable Long reminder) {
        viewModel.withAddingReminder(reminder);
        if (isViewAttached()) {
            getMvpView().update(viewModel);
        }
    }

    /**
     * The stored flag is the inverse of the argument: true ("do not show") saves false. It needs
     * mAddingEvent set by loadAgenda.
     */
    void setDoNotShowAddEventScreenValue(boolean setValue) {
        long moduleId = mAddingEvent.getModule().getId();
        mDataManager.setShowAddEventScreen(moduleId, !setValue);
    }

    private static boolean hasTimeConflict(@NonNull Interval interval, @NonNull Event event) {
        Interval eventInterval = createEventInterval(event);
        // Joda overlaps treats intervals as half-open, so an event ending at 10:00 and one
        // starting at 10:00 do not conflict.
        return eventInterval.overlaps(interval);
    }

    @NonNull
    private static Interval createEventInterval(@NonNull Event event) {
        // Date and time are joined and turned into millis in the default time zone; Joda's
        // Interval throws IllegalArgumentException if the end is before the start.
        LocalDateTime start = DateUtil.createLocalDateTime(event.getStartDate(), event.getStartTime());
        LocalDateTime end = DateUtil.createLocalDateTime(event.getEndDate(), event.getEndTime());
        return new Interval(start.toDateTime().getMillis(), end.toDateTime().getMillis());
    }

    private void handleJoinSuccess(@NonNull Event joinedEvent) {
        if (mNeedSync) {
            SyncAgendaJob.start();
        }
        if (isViewAttached()) {
            AgendaEditorView view = getMvpView();
            view.hideLoadingProgress();
            // close(true) tells the view the join succeeded.
            view.close(true);
        }
    }

    private void handleError(@NonNull Throwable error) {
        Timber.e(error);
        if (isViewAttached()) {
            AgendaEditorView view = getMvpView();
            view.hideLoadingProgress();
            view.showError(error.getLocalizedMessage());
        }
    }

    private void handleLoadSuccess(@NonNull List<EventCardViewModel> agendaViewModel) {
        if (isViewAttached()) {
            AgendaEditorView view = getMvpView();
            view.hideLoadingProgress();
            long moduleId = mAddingEvent.getModule().getId();
            // The view gets the "do not show" value, the inverse of the stored show flag, matching
            // setDoNotShowAddEventScreenValue.
            boolean needToShowAddEventSettingValue = !mDataManager.isShowAddEventScreen(moduleId);
            view.showAddEventSettingValue(needToShowAddEventSettingValue);
            int addingEventIndex = IterableUtils.indexOf(agendaViewModel, input -> input.getEvent().equals(mAddingEvent));
            // Scrolls to the card just before the adding card so the preceding event stays
            // visible: index 3 gives 2, index 0 stays 0; a missing match (-1) passes through
            // unchanged.
            int position = addingEventIndex > 0 ? addingEventIndex - 1 : addingEventIndex;
            view.showAgendaEvents(agendaViewModel, position);
        }
    }

    private List<EventCardViewModel> createViewModels(@NonNull List<Event> agendaEvents) {
        List<EventCardViewModel> viewModels;
        if (agendaEvents.isEmpty()) {
            // Both branches reserve room for each agenda event plus the adding card; for an empty
            // list, size 0 + 1 is also 1.
            viewModels = new ArrayList<>(1);
        } else {
            viewModels = new ArrayList<>(agendaEvents.size() + 1);
        }
        Interval interval = createEventInterval(mAddingEvent);
        String eventHeader = mContext.getString(R.string.event_header_date);
        mAddingEventViewModel = new EventCardViewModel(mAddingEvent)
                .withSelectable(false)
                .withIsAdding(true)
                .withAddingReminder(mDataManager.getDefaultEventReminder(mAddingEvent.getModule().getId()))
                .withOnReminderClickListener((uuid, reminder) -> {
                    if (isViewAttached()) {
                        getMvpView().showReminderPicker(uuid, reminder);
                    }
                });
        // The header is the start date formatted with the event_header_date pattern in upper case;
        // the header id is that date's millis, so cards on the same day share one header.
        mAddingEventViewModel.withHeader(getHeader(mAddingEvent, eventHeader)).withHeaderId(getHeaderId(mAddingEvent));
        for (Event event : agendaEvents) {
            boolean hasTimeConflict = hasTimeConflict(interval, event);
            EventCardViewModel viewModel = new EventCardViewModel(event)
                    .withSelectable(false);
            viewModel.withHeader(getHeader(event, eventHeader)).withHeaderId(getHeaderId(event));
            // Only conflicting events that are not imported get remove and undo; imported
            // conflicts are still counted, so they keep the description in the conflict state.
            if (hasTimeConflict && !Event.isImported(event)) {
                viewModel.withOnClickListener(getEventClickListener());
            }
            viewModels.add(viewModel);
            if (hasTimeConflict) {
                mConflictedEventsCount++;
            }
        }
        // Set after the loop so the description uses the final conflict count.
        setupAddingEventDescription(mAddingEventViewModel);
        viewModels.add(mAddingEventViewModel);
        // The adding card enters the list unsorted and is placed among the agenda events by
        // EVENT_BY_DATE_ASC; Collections.sort is stable, so equal dates keep their insertion
        // order.
        Collections.sort(viewModels, (o1, o2) -> Sorting.EVENT_BY_DATE_ASC.compare(o1.getEvent(), o2.getEvent()));
        return viewModels;
    }

    private long getHeaderId(@NonNull Event event) {
        return event.getStartDate().toDate().getTime();
    }

    @NonNull
    private String getHeader(@NonNull Event event, @NonNull String eventHeader) {
        return event.getStartDate().toString(eventHeader).toUpperCase();
    }

    @NonNull
    private EventCardViewModel.OnItemClickListener getEventClickListener() {
        return new EventCardViewModel.OnItemClickListener() {
            @Override
            public void onRemoveClicked(@NonNull EventCardViewModel viewModel) {
                viewModel.withIsRemoved(true);
                // The removed flag is set even when detached, but the leave list and the count
                // change only while a view is attached.
                if (isViewAttached()) {
                    AgendaEditorView view = getMvpView();
                    view.update(viewModel);
                    Event event = viewModel.getEvent();
                    mLeavedEventIdList.add(event.getId());
                    mConflictedEventsCount--;
                    setupAddingEventDescription(mAddingEventViewModel);
                    view.update(mAddingEventViewModel);
                }
            }

            @Override
            public void onUndoRemoveClicked(@NonNull EventCardViewModel viewModel) {
                viewModel.withIsRemoved(false);
                if (isViewAttached()) {
                    AgendaEditorView view = getMvpView();
                    view.update(viewModel);
                    Event event = viewModel.getEvent();
                    // remove(Object) drops the first equal UUID, not an element by index.
                    mLeavedEventIdList.remove(event.getId());
                    mConflictedEventsCount++;
                    setupAddingEventDescription(mAddingEventViewModel);
                    view.update(mAddingEventViewModel);
                }
            }
        };
    }

    private void setupAddingEventDescription(@NonNull EventCardViewModel addingEventViewModel) {
        String descriptionText;
        int descriptionTextColor;
        // With a count of 2 the conflict format gets 2 and the error colour; with 0 or less the
        // no-conflict text and the normal colour are used.
        if (mConflictedEventsCount > 0) {
            descriptionText = mContext.getString(R.string.agenda_editor_conflict_format, mConflictedEventsCount);
            descriptionTextColor = mErrorDescriptionTextColor;
        } else {
            descriptionText = mContext.getString(R.string.agenda_editor_no_conflict);
            descriptionTextColor = mNormalDescriptionTextColor;
        }
        addingEventViewModel
                .withDescriptionTextColor(descriptionTextColor)
                .withDescription(descriptionText);
    }
}
