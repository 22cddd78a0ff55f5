/*
 * Loads the device calendars for CalendarListActivity, marks the preselected ones, and delivers
 * them to the attached view on the main thread.
 */
package com.lanvovia.anyevent.ui.agenda;

import android.content.ContentResolver;
import android.content.Context;
import android.support.annotation.NonNull;

import com.lanvovia.anyevent.ui.base.BaseRxPresenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import org.apache.commons.lang3.ArrayUtils;

import timber.log.Timber;

class CalendarListPresenter extends BaseRxPresenter<CalendarListView> {

    @Inject
    CalendarListPresenter(Context context) {
        super(context);
    }

    void loadCalendars(@NonNull Long[] selectedCalendars, boolean export) {
        // Fetched on the calling thread; the callable then runs on a computation thread once
        // subscribed.
        ContentResolver contentResolver = mContext.getContentResolver();
        addDisposableToDispose(Observable.fromCallable(() -> CalendarSyncSettingsPresenter.createCalendarsViewModels(contentResolver, export))
                .map(calendarViewModels -> {
                    for (CalendarViewModel calendarViewModel : calendarViewModels) {
                        // ArrayUtils.contains compares with equals, so boxed Long ids match by
                        // value; an id that is not in the array leaves its row unselected.
                        calendarViewModel.withSetSelected(ArrayUtils.contains(selectedCalendars,
                                calendarViewModel.getCalendarInfo().getCalendarId()));
                    }
                    return calendarViewModels;
                })
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(calendarViewModels -> {
                    // Results for a detached view are discarded, not queued.
                    if (isViewAttached()) {
                        getMvpView().showCalendars(calendarViewModels);
                    }
                }, throwable -> {
                    // Errors are always logged but are shown only when a view is attached.
                    Timber.e(throwable);
                    if (isViewAttached()) {
                        getMvpView().showError(throwable.getLocalizedMessage());
                    }
                }));
    }
}
