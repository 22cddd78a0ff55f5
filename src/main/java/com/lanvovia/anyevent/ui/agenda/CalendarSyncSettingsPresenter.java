package com.lanvovia.anyevent.ui.agenda;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.CalendarContract;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.lanvovia.anyevent.data.DataManager;
import com.lanvovia.anyevent.data.model.ConferenceCalendarsSyncConfig;
import com.lanvovia.anyevent.sync.agenda.CalendarInfo;
import com.lanvovia.anyevent.sync.agenda.SyncAgendaJob;
import com.lanvovia.anyevent.ui.base.BaseRxPresenter;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import org.apache.commons.lang3.ArrayUtils;

import timber.log.Timber;

/**
 * Keeps the current conference's calendar sync choice: the device calendars whose events are
 * imported into the agenda and the one calendar the agenda is exported to. Each change is saved
 * and starts the agenda sync job.
 */
public class CalendarSyncSettingsPresenter extends BaseRxPresenter<CalendarsSyncSettingsView> {

    private final DataManager mDataManager;

    @Nullable
    private ConferenceCalendarsSyncConfig mConfig;

    @Inject
    public CalendarSyncSettingsPresenter(@NonNull Context context, @NonNull DataManager dataManager) {
        super(context);
        mDataManager = dataManager;
    }

    /**
     * Reads the device calendars, ordered by name. For export only calendars the user may write
     * events to are listed.
     */
    @NonNull
    static List<CalendarViewModel> createCalendarsViewModels(@NonNull ContentResolver contentResolver, boolean export) {
        String[] projection = {CalendarContract.Calendars._ID, CalendarContract.Calendars.CALENDAR_DISPLAY_NAME};
        String selection = null;
        String[] selectionArgs = null;
        if (export) {
            selection = CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL + " >= ?";
            selectionArgs = new String[]{String.valueOf(CalendarContract.Calendars.CAL_ACCESS_CONTRIBUTOR)};
        }

        List<CalendarViewModel> viewModels = new ArrayList<>();
        Cursor cursor = contentResolver.query(CalendarContract.Calendars.CONTENT_URI, projection, selection,
                selectionArgs, CalendarContract.Calendars.CALENDAR_DISPLAY_NAME + " ASC");
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    CalendarInfo calendarInfo = new CalendarInfo(cursor.getLong(0));
                    calendarInfo.setCalendarName(cursor.getString(1));
                    viewModels.add(new CalendarViewModel(calendarInfo));
                }
            } finally {
                cursor.close();
            }
        }
        return viewModels;
    }

    void loadSettings() {
        ContentResolver contentResolver = mContext.getContentResolver();
        addDisposableToDispose(mDataManager.getCalendarsSyncConfig(mDataManager.getCurrentConferenceId())
                .toSingle()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(config -> {
                    mConfig = config;
                    showCalendars(contentResolver);
                }, this::handleError));
    }

    @NonNull
    Long[] getImportCalendarIds() {
        Long[] ids = mConfig == null ? null : mConfig.getImportCalendarIdList();
        return ids == null ? ArrayUtils.EMPTY_LONG_OBJECT_ARRAY : ids;
    }

    @NonNull
    Long[] getExportCalendarIds() {
        Long id = mConfig == null ? null : mConfig.getExportCalendarId();
        return id == null ? ArrayUtils.EMPTY_LONG_OBJECT_ARRAY : new Long[]{id};
    }

    /**
     * Events imported from calendars that are no longer chosen are removed from the agenda.
     */
    void onImportCalendarsSelected(@NonNull Long[] calendarIds) {
        ConferenceCalendarsSyncConfig config = mConfig;
        if (config == null) {
            return;
        }
        long conferenceId = mDataManager.getCurrentConferenceId();
        List<Long> removedIds = new ArrayList<>();
        for (Long id : getImportCalendarIds()) {
            if (!ArrayUtils.contains(calendarIds, id)) {
                removedIds.add(id);
            }
        }
        config.setImportCalendarIdList(calendarIds);

        Completable removeImported = removedIds.isEmpty()
                ? Completable.complete()
                : mDataManager.removeImportedEvents(conferenceId, removedIds).ignoreElement();
        saveConfig(removeImported, config);
    }

    /**
     * Only the first id is used. Entries exported to a calendar that is no longer chosen are
     * marked for removal by the next sync.
     */
    void onExportCalendarSelected(@NonNull Long[] calendarIds) {
        ConferenceCalendarsSyncConfig config = mConfig;
        if (config == null) {
            return;
        }
        long conferenceId = mDataManager.getCurrentConferenceId();
        Long oldId = config.getExportCalendarId();
        Long newId = calendarIds.length > 0 ? calendarIds[0] : null;
        config.setExportCalendarId(newId);

        Completable removeExported = oldId != null && !Objects.equals(oldId, newId)
                ? mDataManager.removeExportInfo(conferenceId, oldId)
                : Completable.complete();
        saveConfig(removeExported, config);
    }

    private void saveConfig(@NonNull Completable before, @NonNull ConferenceCalendarsSyncConfig config) {
        ContentResolver contentResolver = mContext.getContentResolver();
        addDisposableToDispose(before
                .andThen(Single.defer(() -> mDataManager.setCalendarsSyncConfig(config)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(savedConfig -> {
                    mConfig = savedConfig;
                    SyncAgendaJob.start();
                    showCalendars(contentResolver);
                }, this::handleError));
    }

    /**
     * Shows the chosen calendars that still exist on the device.
     */
    private void showCalendars(@NonNull ContentResolver contentResolver) {
        Long[] importIds = getImportCalendarIds();
        Long[] exportIds = getExportCalendarIds();
        addDisposableToDispose(Single.fromCallable(() -> createCalendarsViewModels(contentResolver, false))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(calendars -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    CalendarsSyncSettingsView view = getMvpView();
                    List<CalendarViewModel> importCalendars = new ArrayList<>();
                    CalendarViewModel exportCalendar = null;
                    for (CalendarViewModel calendar : calendars) {
                        long calendarId = calendar.getCalendarInfo().getCalendarId();
                        if (ArrayUtils.contains(importIds, calendarId)) {
                            importCalendars.add(calendar);
                        }
                        if (ArrayUtils.contains(exportIds, calendarId)) {
                            exportCalendar = calendar;
                        }
                    }
                    if (importCalendars.isEmpty()) {
                        view.showImportCalendarsEmpty();
                    } else {
                        view.showImportCalendars(importCalendars);
                    }
                    if (exportCalendar == null) {
                        view.showExportCalendarEmpty();
                    } else {
                        view.showExportCalendar(exportCalendar);
                    }
                }, this::handleError));
    }

    private void handleError(@NonNull Throwable throwable) {
        Timber.e(throwable);
        if (isViewAttached()) {
            getMvpView().showError(String.valueOf(throwable.getLocalizedMessage()));
        }
    }
}
