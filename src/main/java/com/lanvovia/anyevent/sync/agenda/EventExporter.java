/*
 * Writes app events into a device calendar through the Calendar provider. For each event, run
 * builds one ContentValues row. The start and end are read as wall-clock times in the conference
 * time zone. The description is built from the event's text fields, filter values and confirmed
 * attendees, which are fetched synchronously from the repository. Events that already have live
 * export info are updated by their stored calendar row id. All others are inserted, given new
 * export info and collected, so the caller can read getUpdateEvents after run and persist them. A
 * static helper deletes previously exported rows by id.
 */
package com.lanvovia.anyevent.sync.agenda;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.CalendarContract;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.lanvovia.anyevent.data.EventValuesRepository;
import com.lanvovia.anyevent.data.model.AbstractEvent;
import com.lanvovia.anyevent.data.model.Attendee;
import com.lanvovia.anyevent.data.model.Conference;
import com.lanvovia.anyevent.data.model.Event;
import com.lanvovia.anyevent.data.model.EventAttendee;
import com.lanvovia.anyevent.data.model.EventAttendeeStatus;
import com.lanvovia.anyevent.data.model.EventExportInfo;
import com.lanvovia.anyevent.data.model.FieldFilter;
import com.lanvovia.anyevent.data.model.FilterValue;
import com.lanvovia.anyevent.data.model.ScheduleModule;
import com.lanvovia.anyevent.data.model.TextFieldValue;
import com.lanvovia.anyevent.util.FieldValueUtil;
import com.lanvovia.anyevent.util.StringsUtil;
import com.tipmedcom.cony.mobile.R;
import com.galderen.utils.Maps;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.joda.time.DateTimeZone;

import io.reactivex.Single;
import timber.log.Timber;

class EventExporter extends CalendarTask {

	@NonNull
	private final EventValuesRepository mEventValuesRepository;

	private final DateTimeZone mTimeZone;

	private final List<Event> mEvents;

	private final Long mConferenceId;

	/**
	 * Only createExportEvent adds to this list. Updated rows are not added, so after run it holds
	 * just the events that gained new export info. It is never cleared, so running the same
	 * instance twice adds to the earlier results.
	 */
	private List<Event> mUpdateEvents = new ArrayList<>();

	EventExporter(@NonNull List<Event> events, long calendarId,
				  @NonNull Conference conference, @NonNull EventValuesRepository valuesRepository,
				  @NonNull Context context) {
		super(context, calendarId);
		mTimeZone = conference.getTimeZone();
		mConferenceId = conference.getId();
		mEvents = events;
		mEventValuesRepository = valuesRepository;
	}

	/**
	 * Deletes each stored row by its _ID. A zero count is only logged, so a missing row neither
	 * throws nor stops the loop.
	 */
	static void deleteExportEvent(@NonNull List<EventExportInfo> eventExportInfos,
								  @NonNull ContentResolver contentResolver) {

		for (EventExportInfo eventExportInfo : eventExportInfos) {
			long calendarEventId = eventExportInfo.getCalendarEventId();
			if (contentResolver.delete(CalendarContract.Events.CONTENT_URI,
				String.format("%s = ?", CalendarContract.Events._ID),
				new String[]{String.valueOf(calendarEventId)}) > 0) {
				Timber.v("Export: Deleted event %d from Calendar %d", calendarEventId, eventExportInfo.getCalendarId());
			} else {
				Timber.w("Export: Can't delete event %d from Calendar %d", calendarEventId, eventExportInfo.getCalendarId());
			}
		}
	}

	@Override
	public void run() {

		for (Event event : mEvents) {
			EventExportInfo eventExportInfo = event.getExportInfo();
			// An export record marked deleted counts as absent, so that event is inserted again as
			// a new calendar row instead of being updated.
			boolean update = eventExportInfo != null && !eventExportInfo.isDeleted();
			// These values are built before the branch and are used unchanged for either insert or
			// update. Building them blocks on repository queries.
			ContentValues eventValues = toContentValues(event, mContext);
			ContentResolver contentResolver = mContext.getContentResolver();

			if (update) {
				// Update previously exported event
				updateExportEvent(event, eventExportInfo, eventValues, contentResolver);
			} else {
				// Create new event in Calendar
				createExportEvent(event, eventValues, contentResolver);
			}
		}
	}

	List<Event> getUpdateEvents() {
		return mUpdateEvents;
	}

	private void createExportEvent(Event event, ContentValues eventValues, ContentResolver contentResolver) {

		Uri insertUri = contentResolver.insert(CalendarContract.Events.CONTENT_URI, eventValues);

		// The provider returns the URI of the new row, whose last segment is its id; for example,
		// a URI ending in /events/42 gives "42". A null URI means nothing was inserted, so the
		// event gets no export info.
		String eventId = insertUri != null ? insertUri.getLastPathSegment() : null;

		if (eventId != null) {
			Timber.v("Export: exported event %s into Calendar %d", event.getName(), mCalendarId);

			EventExportInfo eventExportInfo = new EventExportInfo();
			eventExportInfo.setConferenceId(mConferenceId);
			// Long.parseLong throws NumberFormatException if the last segment is not numeric.
			eventExportInfo.setCalendarEventId(Long.parseLong(eventId));
			eventExportInfo.setCalendarId(mCalendarId);
			event.setExportInfo(eventExportInfo);
			mUpdateEvents.add(event);
		} else {
			Timber.w("Export: did not exported event UID=%s - got no EventID from provider", event.getId());
		}
	}

	/**
	 * Matches the row by its stored calendar event id. If no row has that id, nothing changes,
	 * only a warning is logged and the event's export info is kept as it was.
	 */
	private void updateExportEvent(Event event, EventExportInfo eventExportInfo, ContentValues eventValues, ContentResolver contentResolver) {

		long calendarEventId = eventExportInfo.getCalendarEventId();

		int affectedRowsCount = contentResolver.update(CalendarContract.Events.CONTENT_URI, eventValues,
				String.format("%s = ?", CalendarContract.Events._ID),
				new String[]{String.valueOf(calendarEventId)});

		if (affectedRowsCount > 0) {
			Timber.v("Updated exported event UID=%s count=%d", event.getId(), affectedRowsCount);
		} else {
			Timber.w("Did not updated exported event UID=%s", event.getId());
		}
	}

	private ContentValues toContentValues(@NonNull Event event, @NonNull Context context) {
		ContentValues values = new ContentValues();

		values.put(CalendarContract.Events.CALENDAR_ID, mCalendarId);
		values.put(CalendarContract.Events.TITLE, event.getName());
		values.put(CalendarContract.Events.EVENT_TIMEZONE, mTimeZone.getID());
		// The date and time are joined into a local date-time and read in the conference zone. For
		// example, 09:00 in a zone at UTC+2 becomes the 07:00 UTC instant in epoch millis.
		values.put(CalendarContract.Events.DTSTART, event.getStartDate().toLocalDateTime(event.getStartTime()).toDateTime(mTimeZone).getMillis());
		values.put(CalendarContract.Events.DTEND, event.getEndDate().toLocalDateTime(event.getEndTime()).toDateTime(mTimeZone).getMillis());

		StringBuilder builder = new StringBuilder();

		ScheduleModule module = event.getModule();
		Long conferenceId = module.getModule().getConference().getId();

		// Append text fields
		Single<List<TextFieldValue>> textFields =
				mEventValuesRepository.getTextFields(event.getId(), module.getId(), conferenceId);
		// blockingGet blocks the calling thread until the repository query completes.
		for (TextFieldValue textFieldValue : textFields.blockingGet()) {
			String value = textFieldValue.getValue();
			if (!TextUtils.isEmpty(value)) {
				// A blank line goes between sections only once something has been written, so the
				// description never starts with one. A field whose value is empty is skipped along
				// with its heading.
				if (builder.length() > 0) builder.append("\n\n");
				builder.append(textFieldValue.getField().getName());
				builder.append("\n\n");
				builder.append(StringsUtil.fromHtml(value));
			}
		}

		// Append filters
		Single<List<FilterValue>> filterValues = mEventValuesRepository.getFilters(event.getId(), module.getId(), conferenceId);

		Map<FieldFilter, List<FilterValue>> fieldFilterListMap = filterValues.map(
				filterValueList -> {
					// Ordering by getOrder puts filter sections in field order. Two FieldFilters
					// with the same order compare as equal, so the TreeMap keeps a single key for
					// both.
					TreeMap<FieldFilter, List<FilterValue>> map = new TreeMap<>(
							(lhs, rhs) -> Integer.compare(lhs.getOrder(), rhs.getOrder()));
					for (FilterValue filterValue : filterValueList) {
						FieldFilter fieldFilter = FieldValueUtil.findFieldFilter(event.getModule().getEventFields(), filterValue.getFilterId());
						Maps.put(map, fieldFilter, filterValue);
					}
					return map;
				}
		).blockingGet();

		for (Map.Entry<FieldFilter, List<FilterValue>> entry : fieldFilterListMap.entrySet()) {
			if (builder.length() > 0) builder.append("\n\n");
			builder.append(entry.getKey().getName());
			builder.append("\n\n");
			builder.append(FieldValueUtil.joinNamesAsString(entry.getValue()));
		}

		// Append confirmed attendees
		List<EventAttendee> attendees = AbstractEvent.getEventAttendees(event, EventAttendeeStatus.CONFIRMED);
		if (!attendees.isEmpty()) {
			if (builder.length() > 0) builder.append("\n\n");
			builder.append(context.getString(R.string.agenda_export_event_attendees_section_title));
			for (EventAttendee eventAttendee : attendees) {
				if (builder.length() > 0) builder.append("\n\n");
				Attendee attendee = eventAttendee.getConferenceAttendee();
				builder.append(attendee.getFirstName());
				builder.append(" ");
				builder.append(attendee.getLastName());
				builder.append("\n\n");
				if (!TextUtils.isEmpty(attendee.getEmail())) {
					builder.append(attendee.getEmail());
				}
			}
		}
		// On update this replaces the whole calendar description, so any edits made in the
		// calendar are overwritten.
		values.put(CalendarContract.Events.DESCRIPTION, builder.toString());

		return values;
	}
}
