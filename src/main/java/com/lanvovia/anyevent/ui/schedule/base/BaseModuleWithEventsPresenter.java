/*
 * Presenter logic for a schedule screen that pages through events one date at a time, switches
 * between a plain load and a search path, and refreshes single events after attend, leave or
 * reminder actions. handleDates stores the loaded dates, picks a starting position and calls the
 * subclass's handleFilters. loadOrSearchEvents then picks between the subclass's loadEvents and
 * searchEvents by mSearchMode. mDates holds the full date list, mAvailableDates holds the dates
 * the switcher steps through, and mDatePosition indexes the latter. Each single-event change ends
 * in the private updateEvent, which hands the reloaded event to the view on the main thread.
 */
package com.lanvovia.anyevent.ui.schedule.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.lanvovia.anyevent.analytics.AnalyticsLogger;
import com.lanvovia.anyevent.data.DataManager;
import com.lanvovia.anyevent.data.model.Event;
import com.lanvovia.anyevent.data.model.EventAttendee;
import com.lanvovia.anyevent.data.model.EventImportInfo;
import com.lanvovia.anyevent.data.model.EventReminder;
import com.lanvovia.anyevent.data.model.FieldFilter;
import com.lanvovia.anyevent.ui.base.FilterViewModel;
import com.lanvovia.anyevent.ui.schedule.EventFilters;
import com.lanvovia.anyevent.ui.schedule.EventSubItemViewModel;
import com.lanvovia.anyevent.ui.schedule.EventViewModel;
import com.lanvovia.anyevent.util.DateUtil;
import com.lanvovia.anyevent.util.EmptyEntities;
import com.lanvovia.anyevent.util.ViewUtil;
import com.mikepenz.fastadapter.IItem;
import com.tipmedcom.cony.mobile.R;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

import timber.log.Timber;

public abstract class BaseModuleWithEventsPresenter<T extends BaseModuleWithEventsView> extends
        BaseEventsPresenter<T> {

    protected static final String KEY_SEARCH_QUERY = "KEY_SEARCH_QUERY";
    protected static final String KEY_SEARCH_MODE = "KEY_SEARCH_MODE";
    protected static final String KEY_DATE_POSITION = "KEY_DATE_POSITION";

    protected String mSearchQuery;
    protected boolean mSearchMode;
    /**
     * mDates keeps every loaded date, while mAvailableDates may be narrowed by
     * handleFoundAvailableDates; switchModeOrSearchEvents resets it to mDates when the mode flips.
     */
    protected List<LocalDate> mDates = new ArrayList<>();
    protected List<LocalDate> mAvailableDates = new ArrayList<>();
    /**
     * -1 means no position has been chosen yet, in which case handleDates picks the nearest date
     * from DateUtil.getNearestDate.
     */
    protected int mDatePosition = -1;

    protected List<FilterViewModel> mCurrentFilters = new ArrayList<>();

    /**
     * Set once the button is shown, so later prepare signals are filtered out and the button is
     * not shown again.
     */
    private boolean mIsFilterButtonShowing;

    /**
     * BehaviorSubject replays its latest value, so a true pushed by onFiltersLoaded before events
     * load still reaches the subscription made in handleLoadedEvents.
     */
    private BehaviorSubject<Boolean> mFiltersPrepareSubject = BehaviorSubject.create();

    private AnalyticsLogger mAnalyticsLogger;

    public BaseModuleWithEventsPresenter(@NonNull Context context,
                                         @NonNull DataManager dataManager, @NonNull AnalyticsLogger analyticsLogger) {
        super(context, dataManager);

        mAnalyticsLogger = analyticsLogger;
    }

    @Override
    protected EventSubItemViewModel createEventViewModel(@NonNull EventFilters filters) {
        // The cast relies on the parent creating an EventViewModel; attend and reminder taps on
        // each row are routed back into this presenter.
        EventViewModel viewModel = (EventViewModel) super.createEventViewModel(filters);
        viewModel.withOnAttendControlsClickListener(new EventViewModel.OnAttendControlsClickListener() {
            @Override
            public void onAttendClick(@NonNull Event event, @NonNull ViewUtil.AttendingViewStatus newStatus) {
                onAttendingToEvent(event, newStatus);
            }

            @Override
            public void onReminderClick(@NonNull Event event, @Nullable Long reminder) {
                onEventReminderClick(event, reminder);
            }
        });

        return viewModel;
    }

    @Override
    protected void handleLoadedEvents(@NonNull List<IItem> eventViewModels) {
        super.handleLoadedEvents(eventViewModels);

        // A fresh subscription is added on every load, and the mIsFilterButtonShowing check keeps
        // the button from being shown again after the first true.
        addDisposableToDispose(
                getFiltersPrepareObservable()
                        .filter(prepare -> prepare)
                        .filter(change -> !mIsFilterButtonShowing)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::handleFiltersPrepare, Timber::e)
        );
    }

    /**
     * mDatePosition is restored as it was saved, so handleDates keeps it rather than recomputing
     * the nearest date, unless it was still -1.
     */
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putParcelable("KEY_FILTER", mFilter);
        outState.putString(KEY_SEARCH_QUERY, mSearchQuery);
        outState.putBoolean(KEY_SEARCH_MODE, mSearchMode);
        outState.putInt(KEY_DATE_POSITION, mDatePosition);
    }

    public void onStateRestored(@NonNull Bundle savedInstanceState) {
        mFilter = (FieldFilter) savedInstanceState.getParcelable("KEY_FILTER");
        mSearchQuery = savedInstanceState.getString(KEY_SEARCH_QUERY);
        mSearchMode = savedInstanceState.getBoolean(KEY_SEARCH_MODE);
        mDatePosition = savedInstanceState.getInt(KEY_DATE_POSITION);
    }

    @Nullable
    public String getSearchQuery() {
        return mSearchQuery;
    }

    /**
     * Any non-null query turns search mode on; switchModeOrSearchEvents decides whether the date
     * list must be reset.
     */
    public void onSubmitSearch(@NonNull String keyword) {
        mSearchQuery = keyword;
        switchModeOrSearchEvents();
    }

    public void clearSearchQuery() {
        // With no filters selected either, a null query turns search mode off.
        mSearchQuery = null;
        switchModeOrSearchEvents();
    }

    public void onFilterSelected(@NonNull FieldFilter filter) {
        mFilter = filter;

        if (isViewAttached()) {
            if (isDateFilter(mFilter)) {
                getMvpView().hideDateSwitcher();
            } else {
                getMvpView().showDateSwitcher();
            }
        }

        loadOrSearchEvents();
    }

    public void onFiltersSelected(@NonNull List<FilterViewModel> currentFilters) {
        // List equality compares elements in order, so the same filters in a new order still count
        // as a change and trigger a reload.
        if (mCurrentFilters.equals(currentFilters)) {
            return;
        }

        mCurrentFilters.clear();
        mCurrentFilters.addAll(currentFilters);

        switchModeOrSearchEvents();
    }

    /**
     * Loads the event, writes the new reminder value (null included) and the modification time to
     * its reminder, saves it, then reloads the event so the row is refreshed.
     */
    public void saveReminder(@NonNull UUID eventId, @Nullable Long reminder) {
        updateEvent(mDataManager.getEvent(eventId)
                .flatMap(event -> {
                    EventReminder eventReminder = event.getReminder();
                    eventReminder.setReminder(reminder);
                    eventReminder.setModifiedOnDevice(DateTime.now());

                    return mDataManager.saveEventReminder(eventReminder)
                            .flatMapMaybe(savedReminder -> mDataManager.getEvent(eventId));
                }));
    }

    /**
     * Imported events are only marked hidden from the agenda through their import info, while
     * other events are left via leaveEvents; either way the event is reloaded afterwards.
     */
    public void removeFromAgenda(@NonNull UUID eventId) {
        updateEvent(mDataManager.getEvent(eventId)
                .flatMapSingle(event -> {
                    if (Event.isImported(event)) {
                        EventImportInfo eventImportInfo = event.getImportInfo();
                        eventImportInfo.setHiddenFromAgenda(true);

                        return mDataManager.saveEventsImports(Collections.singleton(eventImportInfo));
                    } else {
                        return mDataManager.leaveEvents(Collections.singletonList(eventId));
                    }
                })
                .flatMapMaybe(result -> mDataManager.getEvent(eventId)));
    }

    /**
     * Only an owner, in a module that shows the add-event screen and with a view attached, goes to
     * the agenda editor; every other case joins directly.
     */
    public void attendToLockedEventSelected(@NonNull Event event) {
        Long moduleId = event.getModule().getId();
        UUID eventId = event.getId();

        if (mDataManager.isOwner(event) && mDataManager.isShowAddEventScreen(moduleId)
                && isViewAttached()) {
            getMvpView().navigateToAgendaEditor(eventId);
        } else {
            updateEvent(mDataManager.joinEvent(moduleId, event.getId()));
        }
    }

    public void updateEvent(@NonNull UUID eventId) {
        updateEvent(mDataManager.getEvent(eventId));
    }

    @NonNull
    protected List<LocalDate> getAvailableDates() {
        return mAvailableDates;
    }

    /**
     * Clamps mDatePosition into the available list before reading the date. Example: with 3 dates
     * and position 5 it becomes 2 and next is disabled; with position -1 it becomes 0 and previous
     * is disabled; with a single date both arrows end disabled.
     */
    protected void updateDateSwitcher() {
        boolean allowPrevious = true;
        boolean allowNext = true;

        if (mDatePosition >= getAvailableDates().size() - 1) {
            mDatePosition = getAvailableDates().size() - 1;
            allowNext = false;
        }

        if (mDatePosition <= 0) {
            mDatePosition = 0;
            allowPrevious = false;
        }

        String formattedDate;
        LocalDate date = getCurrentDate();
        // EmptyEntities.LOCAL_DATE marks an undecided date, which is shown as the to-be-decided
        // text instead of a formatted date.
        if (date.equals(EmptyEntities.LOCAL_DATE)) {
            formattedDate = mContext.getString(R.string.to_be_decided);
        } else {
            formattedDate = date.toString(mContext.getString(R.string.event_date_short));
        }

        if (isViewAttached()) {
            getMvpView().updateDateSwitcher(formattedDate, allowPrevious, allowNext);
        }
    }

    @NonNull
    protected Observable<Boolean> getFiltersPrepareObservable() {
        return mFiltersPrepareSubject;
    }

    protected void handleDates(@NonNull List<LocalDate> dates) {
        // An empty list only shows the empty state and leaves the earlier dates and position
        // untouched.
        if (dates.isEmpty()) {
            if (isViewAttached()) {
                getMvpView().hideLoadingProgress();
                getMvpView().showEmptyEvents();
            }
            return;
        }

        // Both fields get their own copy and start out equal; later narrowing of mAvailableDates
        // leaves mDates intact.
        mDates = new ArrayList<>(dates);
        mAvailableDates = new ArrayList<>(dates);

        // Only the first load picks the nearest date; a restored or user-chosen position is kept.
        if (mDatePosition == -1) {
            mDatePosition = mDates.indexOf(DateUtil.getNearestDate(mDates));
        }

        updateDateSwitcher();

        handleFilters();
    }

    protected SingleSource<List<Event>> getEventsByDate(@NonNull Map<LocalDate, Collection<Event>> entries, @NonNull LocalDate localDate) {
        // If localDate is not among the available dates, mDatePosition becomes -1 here.
        updateDatePosition(localDate);

        Collection<Event> events = entries.get(localDate);
        // A date with no entries yields an empty list rather than null.
        if (events == null) {
            return Single.just(new ArrayList<>());
        } else {
            return Single.just(new ArrayList<>(events));
        }
    }

    /**
     * Narrows mAvailableDates to the dates found, keeping initialDate alone when none were found.
     * Returns initialDate if it was found, otherwise the nearest found date from DateUtil.
     */
    protected SingleSource<LocalDate> handleFoundAvailableDates(@NonNull LocalDate initialDate,
                                                                @NonNull List<LocalDate> dates) {
        mAvailableDates = new ArrayList<>(dates);

        if (dates.isEmpty()) {
            mAvailableDates.add(initialDate);
        }

        if (dates.contains(initialDate)) {
            return Single.just(initialDate);
        } else {
            return Single.just(DateUtil.getNearestDate(dates));
        }
    }

    protected abstract void handleFilters();

    protected abstract void loadEvents();

    protected abstract void searchEvents();

    /**
     * Valid only while mDatePosition indexes into getAvailableDates(); updateDateSwitcher clamps
     * it, and switchModeOrSearchEvents checks for an empty list first.
     */
    @NonNull
    protected LocalDate getCurrentDate() {
        return getAvailableDates().get(mDatePosition);
    }

    protected void updateDatePosition(@NonNull LocalDate localDate) {
        // indexOf gives -1 for a date not in the list, which updateDateSwitcher later turns into
        // 0.
        mDatePosition = getAvailableDates().indexOf(localDate);
    }

    protected void loadOrSearchEvents() {
        if (isViewAttached()) {
            getMvpView().showLoadingProgress();
        }

        if (mSearchMode) {
            searchEvents();
        } else {
            loadEvents();
        }
    }

    void onFiltersLoaded() {
        mFiltersPrepareSubject.onNext(true);
    }

    void onPrevDateButtonClick() {
        // The step may go out of range; updateDateSwitcher clamps it before the reload.
        mDatePosition--;
        updateDateSwitcher();
        loadOrSearchEvents();
    }

    void onNextDateButtonClick() {
        mDatePosition++;
        updateDateSwitcher();
        loadOrSearchEvents();
    }

    void onDateClick() {
        LocalDate joda = getCurrentDate();
        // An undecided date opens no calendar.
        if (joda.equals(EmptyEntities.LOCAL_DATE)) {
            return;
        }

        Calendar current = Calendar.getInstance();
        // Note: in Calendar JANUARY = 0, in LocalDate JANUARY = 1. So we call getter with -1
        current.set(joda.getYear(), joda.getMonthOfYear() - 1, joda.getDayOfMonth());

        List<Calendar> availableDates = new ArrayList<>();
        for (LocalDate date : getAvailableDates()) {
            if (date != null) {
                Calendar calendar = Calendar.getInstance();
                // Note: in Calendar JANUARY = 0, in LocalDate JANUARY = 1. So we call getter with -1
                calendar.set(date.getYear(), date.getMonthOfYear() - 1, date.getDayOfMonth());
                availableDates.add(calendar);
            }
        }

        if (isViewAttached()) {
            getMvpView().showCalendar(current,
                    availableDates.toArray(new Calendar[availableDates.size()]));
        }
    }

    /**
     * The month arrives zero-based as in Calendar, so 1 is added for LocalDate; for example month
     * 0 becomes January (1). A date not in the list gives position -1, which updateDateSwitcher
     * turns into 0.
     */
    void onDateSelect(int year, int month, int day) {
        updateDatePosition(new LocalDate(year, month + 1, day));
        updateDateSwitcher();
        loadOrSearchEvents();
    }

    private void onAttendingToEvent(@NonNull Event event,
                                    @NonNull ViewUtil.AttendingViewStatus newStatus) {
        switch (newStatus) {
            case ATTEND:
                attendToEvent(event);
                break;
            case UNATTEND:
                unattendFromEvent(event);
                break;
            // Any other status is ignored.
            default:
                // do nothing
                break;
        }
    }

    /**
     * The flag is set only with a view attached, so a signal that arrives without a view leaves
     * the button eligible to be shown on a later load.
     */
    private void handleFiltersPrepare(boolean prepare) {
        if (isViewAttached()) {
            getMvpView().showFilterButton();
            mIsFilterButtonShowing = true;
        }
    }

    /**
     * Reads the current date before the mode flips, so that date can be found again in the full
     * list once available dates are reset. When dates are loaded, it needs mDatePosition to be a
     * valid index into getAvailableDates(); before that, only the mode is stored.
     */
    private void switchModeOrSearchEvents() {
        boolean oldMode = mSearchMode;
        LocalDate currentDate = getAvailableDates().isEmpty() ? null : getCurrentDate();

        // Search mode is on whenever any filter is selected or a query is set.
        mSearchMode = !mCurrentFilters.isEmpty() || mSearchQuery != null;
        // Without loaded dates there is nothing to show yet; the first load applies the new mode.
        if (currentDate == null) {
            return;
        }
        boolean isModeChanged = oldMode != mSearchMode;
        // On a mode flip the narrowed list is replaced by the full mDates and the previously shown
        // date is located again; for example, if it is the 4th of 10 full dates, the position
        // becomes 3.
        if (isModeChanged) {
            mAvailableDates = new ArrayList<>(mDates);

            updateDatePosition(currentDate);
            updateDateSwitcher();
        }

        // After a change of search or filters the switcher is shown again, unless a date filter
        // keeps it hidden.
        if (isViewAttached() && !isDateFilter(mFilter)) {
            getMvpView().showDateSwitcher();
        }

        loadOrSearchEvents();
    }

    private void onEventReminderClick(@NonNull Event event, @Nullable Long reminder) {
        if (isViewAttached()) {
            getMvpView().showReminderPicker(event.getId(), reminder);
        }
    }

    /**
     * Nothing happens, not even logging, without an attached view. The tap is logged first; then
     * locked events ask for confirmation in a dialog, modules with an add-event screen open the
     * editor, and all others join at once.
     */
    private void attendToEvent(@NonNull Event event) {
        if (isViewAttached()) {
            Long moduleId = event.getModule().getId();
            UUID eventId = event.getId();

            mAnalyticsLogger.logAddToAgenda(moduleId, eventId);

            if (event.isLocked()) {
                getMvpView().showAttendingToLockEventDialog(event);
            } else if (mDataManager.isShowAddEventScreen(moduleId)) {
                getMvpView().navigateToAgendaEditor(eventId);
            } else {
                updateEvent(mDataManager.joinEvent(moduleId, eventId));
            }
        }
    }

    /**
     * Common final step for every single-event change: the resulting event is paired with the
     * current user's attendee record, and an empty Maybe ends without touching the view. Errors go
     * to handleError.
     */
    private void updateEvent(@NonNull Maybe<Event> updateMaybe) {
        addDisposableToDispose(
                updateMaybe
                        .flatMap(event -> {
                            EventAttendee attendee = mDataManager.getCurrentEventAttendee(event);
                            return Maybe.just(new EventFilters(event, attendee, null, null));
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(eventViewModel -> {
                            if (isViewAttached()) {
                                getMvpView().updateEvents(eventViewModel);
                            }
                        }, this::handleError)
        );
    }

    /**
     * Unattending only opens a confirmation dialog; this method starts no leave request itself.
     */
    private void unattendFromEvent(@NonNull Event event) {
        if (isViewAttached()) {
            UUID eventId = event.getId();
            getMvpView().showUnattendDialog(eventId);
        }
    }

}
