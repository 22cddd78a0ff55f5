/*
 * Background job that keeps each conference's agenda in step with device calendars: it exports the
 * attendee's agenda events into one calendar and imports events from selected calendars back into
 * the agenda module. start() replaces any pending run with a new one, and onRunJob walks every
 * stored sync config. For each conference it first removes the calendar entries of export records
 * the data layer lists as deleted, then exports, then imports. All data calls are Rx sources
 * consumed with blockingGet, so each step finishes before the next on the job's worker thread.
 * EventExporter and EventImporter do the calendar work; this class feeds them data and saves what
 * they report.
 */
package com.lanvovia.anyevent.sync.agenda;

import android.Manifest;
import android.content.ContentResolver;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.lanvovia.anyevent.AnyEventApplication;
import com.lanvovia.anyevent.data.DataManager;
import com.lanvovia.anyevent.data.EventValuesRepository;
import com.lanvovia.anyevent.data.model.AbstractEvent;
import com.lanvovia.anyevent.data.model.Attendee;
import com.lanvovia.anyevent.data.model.AttendeeProfile;
import com.lanvovia.anyevent.data.model.Conference;
import com.lanvovia.anyevent.data.model.ConferenceCalendarsSyncConfig;
import com.lanvovia.anyevent.data.model.Event;
import com.lanvovia.anyevent.data.model.ScheduleModule;
import com.lanvovia.anyevent.data.model.TextFieldValue;
import com.lanvovia.anyevent.injection.component.ApplicationComponent;
import com.lanvovia.anyevent.util.PermissionUtil;
import com.evernote.android.job.Job;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.ArrayUtils;

import timber.log.Timber;

public class SyncAgendaJob extends Job {

    /**
     * One tag both schedules and cancels, so it identifies every pending run of this job.
     */
    public static final String TAG = "com.lanvovia.anyevent.sync.agenda.SyncAgendaJob";

    public static int start() {
        // Cancelling before scheduling means repeated calls to start() leave only the newest
        // request pending instead of stacking runs.
        JobManager.instance().cancelAllForTag(TAG);
        // The run may start between 30 and 60 seconds after scheduling; the returned int is the
        // job id from schedule().
        return new JobRequest.Builder(TAG)
                .setExecutionWindow(30_000L, 60_000L)
                .build()
                .schedule();
    }

    @NonNull
    @Override
    protected Result onRunJob(@NonNull Params params) {
        Timber.v("SyncAgenda: start job");
        // Both read and write calendar permissions are required; missing either returns RESCHEDULE
        // so the job library runs it again later instead of treating it as done.
        if (!PermissionUtil.verifyPermission(getContext(), Manifest.permission.WRITE_CALENDAR) ||
                !PermissionUtil.verifyPermission(getContext(), Manifest.permission.READ_CALENDAR)) {
            Timber.e("Skipping export: No calendar permissions granted. Reschedule task with hope for a changed mind of user");
            return Result.RESCHEDULE;
        }

        ApplicationComponent component = AnyEventApplication.get(getContext()).getComponent();
        DataManager dataManager = component.dataManager();
        List<ConferenceCalendarsSyncConfig> configList =
                dataManager.getAllConferencesCalendarsSyncConfig().blockingGet();
        for (ConferenceCalendarsSyncConfig config : configList) {
            Conference conference = config.getConference();
            Timber.v("SyncAgenda: start sync for conference  %d", conference.getId());
            // Deleted-record cleanup runs for every conference, even one with no export calendar
            // configured.
            deleteExportInfo(conference, dataManager);

            Long exportCalendarId = config.getExportCalendarId();
            if (exportCalendarId != null) {
                Timber.v("SyncAgenda: proceed export for conference %d. calendarId %d", conference.getId(), exportCalendarId);
                proceedExport(conference, exportCalendarId, dataManager);
            } else {
                Timber.v("SyncAgenda: skip export for conference %d: no calendar", conference.getId());
            }

            Long[] importCalendarIds = config.getImportCalendarIdList();
            if (importCalendarIds != null && importCalendarIds.length > 0) {
                // The export calendar id is passed as well, because import looks up export records
                // when that calendar is also an import source.
                proceedImport(conference, importCalendarIds, exportCalendarId, dataManager);
            } else {
                Timber.v("SyncAgenda: skip import for conference %d: no calendars", conference.getId());
            }
        }

        // Runs once after all conferences, after all writes, so the database configuration's cache
        // does not keep results from before the sync.
        component.dbConfiguration().getCache().clear();
        Timber.v("SyncAgenda: job complete");
        return Result.SUCCESS;
    }

    /**
     * Reads the deleted export records for the conference, removes their calendar entries, then
     * deletes the records; clearing the records first would lose the list of calendar entries to
     * remove.
     */
    private void deleteExportInfo(@NonNull Conference conference, @NonNull DataManager dataManager) {
        ContentResolver resolver = getContext().getContentResolver();
        List deletedExportInfoList = dataManager
                .getDeletedExportInfo(conference.getId())
                .blockingGet();
        EventExporter.deleteExportEvent(deletedExportInfoList, resolver);
        dataManager.deleteExportInfo(conference.getId()).blockingGet();
    }

    /**
     * Import needs an agenda module, an attendee profile and its attendee; if any is missing it
     * logs a warning and returns before touching any calendar.
     */
    private void proceedImport(@NonNull Conference conference, @NonNull Long[] importCalendarIds, @Nullable Long exportCalendarId, @NonNull DataManager dataManager) {
        Long agendaId = dataManager.getAgendaModuleId(conference.getId()).blockingGet();
        if (agendaId == null) {
            Timber.w("SyncAgenda: skip import for conference %d: Missing agenda module", conference.getId());
            return;
        }
        AttendeeProfile attendeeProfile = dataManager
                .getAttendeeProfileByConference(conference.getId())
                .blockingGet();
        if (attendeeProfile == null) {
            Timber.w("SyncAgenda: skip import for conference %d: Missing attendee profile", conference.getId());
            return;
        }
        Attendee attendee = dataManager.getAttendee(attendeeProfile.getId()).blockingGet();
        if (attendee == null) {
            Timber.w("SyncAgenda: skip import for conference %d: Missing attendee for attendeeProfile with id %d", conference.getId(), attendeeProfile.getId());
            return;
        }

        // Only events already marked as imported are kept; this one list is handed to every
        // importer below.
        List<Event> importedEvents = dataManager
                .getConferenceAttendeeAgendaEvents(conference.getId(), agendaId, true)
                .filter(AbstractEvent::isImported)
                .toList()
                .blockingGet();
        List exportInfoList;
        // Export records are loaded only when the export calendar is also an import source.
        // Example: export 5 with imports [3, 5] loads the records for calendar 5; imports [3]
        // gives an empty list.
        if (exportCalendarId != null && ArrayUtils.contains(importCalendarIds, exportCalendarId)) {
            exportInfoList = dataManager.getExportedCalendarEventId(conference.getId(), exportCalendarId).blockingGet();
        } else {
            exportInfoList = Collections.emptyList();
        }
        ScheduleModule module = dataManager.getScheduleModule(agendaId).blockingGet();

        // importedEvents and exportInfoList are built once before the loop and are not reloaded
        // after one calendar's results are saved.
        for (Long calendarId : importCalendarIds) {
            Timber.v("SyncAgenda: proceed import for conference %d. calendarId %d", conference.getId(), calendarId);
            EventValuesRepository eventValuesRepository = dataManager.getEventValuesRepository();
            EventImporter importer = new EventImporter(conference, calendarId, importedEvents, exportInfoList, module, eventValuesRepository, getContext());
            importer.run();

            ArrayList<Event> createEvents = importer.getCreateEvents();
            // Created and updated events are saved before their text field values are written.
            dataManager.saveEvents(createEvents).blockingGet();
            Timber.v("SyncAgenda: import created %d events", createEvents.size());
            ArrayList<Event> updateEvents = importer.getUpdateEvents();
            dataManager.saveEvents(updateEvents).blockingGet();
            Timber.v("SyncAgenda: import updated %d events", updateEvents.size());

            List<TextFieldValue> createFieldValues = importer.getCreateFields();
            eventValuesRepository.insertTextValues(createFieldValues).blockingGet();
            Timber.v("SyncAgenda: import created %d fieldValues", createFieldValues.size());
            List<TextFieldValue> updateFieldValues = importer.getUpdateFields();
            eventValuesRepository.update(updateFieldValues).blockingGet();
            Timber.v("SyncAgenda: import updated %d fieldValues", updateFieldValues.size());

            ArrayList<Event> deleteEvents = importer.getDeleteEvents();
            // Deletion runs only when the importer reports events to delete: the events go first,
            // then the text values of this conference and module whose event ids are collected
            // from the deleted events.
            if (!deleteEvents.isEmpty()) {
                dataManager.deleteEvents(deleteEvents).blockingGet();
                Timber.v("SyncAgenda: import deleted %d events", deleteEvents.size());
                Integer deletedFields = eventValuesRepository.deleteTextValues(conference.getId(), module.getId(), CollectionUtils.collect(deleteEvents, Event::getId)).blockingGet();
                Timber.v("SyncAgenda: import deleted %s fieldValues", deletedFields);
            }
        }
    }

    /**
     * Loads the attendee's agenda events with no agenda module id given, lets EventExporter write
     * them to the calendar, and saves only the events it reports as updated.
     */
    private void proceedExport(Conference conference, Long calendarId, DataManager dataManager) {
        List<Event> events = dataManager.getConferenceAttendeeAgendaEvents(conference.getId(), null, true).toList().blockingGet();
        EventExporter exporter = new EventExporter(events, calendarId, conference, dataManager.getEventValuesRepository(), getContext());
        exporter.run();

        List<Event> updateEvents = exporter.getUpdateEvents();
        Timber.v("SyncAgenda: exported %d events", updateEvents.size());
        dataManager.saveEvents(updateEvents).blockingGet();
    }
}
