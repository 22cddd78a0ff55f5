/*
 * Imports device-calendar events that fall around the conference dates into an agenda module. Rows
 * this app exported are skipped. Every other row becomes an Event with times converted to the
 * conference zone, plus two text values, location and description. Each row is matched against
 * earlier imports, which arrive as delete candidates, by calendar id and calendar event id.
 * Unmatched rows are queued for creation. Matched imports are changed in place and queued only if
 * something differs, and they are removed from the delete list, so the candidates left over are
 * the ones to delete. Nothing is persisted here; the caller reads the five result lists after run.
 */
package com.lanvovia.anyevent.sync.agenda;

import android.content.Context;
import android.database.Cursor;
import android.provider.CalendarContract;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.lanvovia.anyevent.data.EventValuesRepository;
import com.lanvovia.anyevent.data.model.Conference;
import com.lanvovia.anyevent.data.model.Event;
import com.lanvovia.anyevent.data.model.EventImportInfo;
import com.lanvovia.anyevent.data.model.FieldText;
import com.lanvovia.anyevent.data.model.ScheduleModule;
import com.lanvovia.anyevent.data.model.TextFieldValue;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;
import java.util.UUID;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDateTime;

import timber.log.Timber;

class EventImporter extends CalendarTask {

	@NonNull
	private final Conference mConference;

	@NonNull
	private final List<Long> mExportedCalendarEventIdList;

	@NonNull
	private final EventValuesRepository mEventValuesRepository;

	@NonNull
	private final ScheduleModule mModule;

	/**
	 * This is a copy, so the caller's list is not modified. After run it holds only previous
	 * imports that no queried row matched.
	 */
	private final ArrayList<Event> mDeleteEvents;

	private final ArrayList<Event> mCreateEvents = new ArrayList<>();

	private final ArrayList<Event> mUpdateEvents = new ArrayList<>();

	private final ArrayList<TextFieldValue> mCreateFields = new ArrayList<>();

	private final ArrayList<TextFieldValue> mUpdateFields = new ArrayList<>();

	EventImporter(@NonNull Conference conference,
				  long calendarId,
				  @NonNull List<Event> deleteEvents,
				  @NonNull List<Long> exportedCalendarEventIdList,
				  @NonNull ScheduleModule scheduleModule,
				  @NonNull EventValuesRepository valuesRepository,
				  @NonNull Context context) {

		super(context, calendarId);
		mConference = conference;
		mExportedCalendarEventIdList = exportedCalendarEventIdList;
		mModule = scheduleModule;
		mDeleteEvents = new ArrayList<>(deleteEvents);
		mEventValuesRepository = valuesRepository;
	}

	@Override
	public void run() {

		DateTime conferenceStart = mConference.getStart();
		DateTime conferenceEnd = mConference.getEnd();

		// The comparisons are strict, so an event must start after the window start and end before
		// the window end. The window runs two days either side of the conference; a conference
		// starting 09:00 on day D opens the window at 09:00 on day D-2. Rows the provider flags as
		// deleted are excluded.
		String queryFilter = "calendar_id = ? AND dtstart > ? AND dtend < ? AND deleted = 0";
		String[] queryArgs = new String[]{
				String.valueOf(mCalendarId),
				String.valueOf(conferenceStart.minusDays(2).getMillis()),
				String.valueOf(conferenceEnd.plusDays(2).getMillis())
		};

		Cursor cursor = mContext.getContentResolver().query(
				CalendarContract.Events.CONTENT_URI,
				null, queryFilter, queryArgs, null);

		// If the query returns null, no rows are processed and every candidate stays in the delete
		// list.
		if (cursor != null) {
			try {
				while (cursor.moveToNext()) {

					Long calendarEventId = cursor.getLong(cursor.getColumnIndexOrThrow(CalendarContract.Events._ID));

					// Skip previously exported events
					if (mExportedCalendarEventIdList.contains(calendarEventId)) continue;

					Event newEvent = createEvent(cursor);
					// A new CalendarEventFields is built for each row. Its obtain throws
					// IllegalStateException if the module lacks either field, and that exception
					// escapes run after the finally block closes the cursor.
					CalendarEventFields eventFields = new CalendarEventFields().obtain();
					// The values are created for the new event's random id even when the row later
					// matches an existing import; in that case they are used only for comparison.
					List<TextFieldValue> newTextFieldValues = createFieldValues(newEvent.getId(), cursor, eventFields);

					Event updateEvent = evictFromOrphanImports(newEvent);

					if (updateEvent == null) {
						// Create new event
						newEvent.setModule(mModule);
						mCreateEvents.add(newEvent);
						mCreateFields.addAll(newTextFieldValues);
					} else {
						// Check if update is needed
						List<TextFieldValue> updateTextFields = getEventFields(updateEvent, eventFields);

						// copyChanges edits updateEvent and updateTextFields in place, so the
						// queued objects already carry the new values.
						if (copyChanges(newEvent, updateEvent, newTextFieldValues, updateTextFields)) {
							mUpdateEvents.add(updateEvent);
							mUpdateFields.addAll(updateTextFields);
						} else {
							Timber.v("Skip unmodified event import: %s", updateEvent.getName());
						}
					}
				}
			} finally {
				cursor.close();
			}
		}
	}

	/**
	 * These getters return the live lists without copying; they are only meaningful after run.
	 */
	public List<TextFieldValue> getCreateFields() {
		return mCreateFields;
	}

	public List<TextFieldValue> getUpdateFields() {
		return mUpdateFields;
	}

	ArrayList<Event> getDeleteEvents() {
		return mDeleteEvents;
	}

	ArrayList<Event> getCreateEvents() {
		return mCreateEvents;
	}

	ArrayList<Event> getUpdateEvents() {
		return mUpdateEvents;
	}

	@Nullable
	private Event evictFromOrphanImports(@NonNull Event newEvent) {
		ListIterator<Event> it = mDeleteEvents.listIterator();
		while (it.hasNext()) {
			Event event = it.next();
			EventImportInfo eventImportInfo = event.getImportInfo();
			EventImportInfo newEventImportInfo = newEvent.getImportInfo();
			boolean equals = eventImportInfo.getCalendarId() == newEventImportInfo.getCalendarId()
					&& eventImportInfo.getCalendarEventId() == newEventImportInfo.getCalendarEventId();
			if (equals) {
				// Remove event from delete list
				it.remove();
				return event;
			}
		}
		return null;
	}

	/**
	 * Copies each name, date and time value that differs into updateEvent and returns whether
	 * anything changed. For example, if only the end time differs, setEndTime runs and the result
	 * is true. Location and description are copied only when both sides have a value record for
	 * that field, so a new value is never added to an import that lacks that record.
	 */
	private boolean copyChanges(@NonNull Event newEvent, @NonNull Event updateEvent,
								@NonNull List<TextFieldValue> newTextFieldValues,
								@NonNull List<TextFieldValue> updateTextFields) {
		boolean hasChanged = false;
		if (!Objects.equals(newEvent.getName(), updateEvent.getName())) {
			updateEvent.setName(newEvent.getName());
			hasChanged = true;
		}
		if (!Objects.equals(newEvent.getStartTime(), updateEvent.getStartTime())) {
			updateEvent.setStartTime(newEvent.getStartTime());
			hasChanged = true;
		}
		if (!Objects.equals(newEvent.getStartDate(), updateEvent.getStartDate())) {
			updateEvent.setStartDate(newEvent.getStartDate());
			hasChanged = true;
		}
		if (!Objects.equals(newEvent.getEndDate(), updateEvent.getEndDate())) {
			updateEvent.setEndDate(newEvent.getEndDate());
			hasChanged = true;
		}
		if (!Objects.equals(newEvent.getEndTime(), updateEvent.getEndTime())) {
			updateEvent.setEndTime(newEvent.getEndTime());
			hasChanged = true;
		}

		TextFieldValue newLocationField = null;
		TextFieldValue newDescriptionField = null;
		for (TextFieldValue textFieldValue : newTextFieldValues) {
			Long id = textFieldValue.getField().getId();
			if (id.equals(CalendarEventFields.FIELD_ID_LOCATION)) {
				newLocationField = textFieldValue;
			} else if (id.equals(CalendarEventFields.FIELD_ID_DESCRIPTION)) {
				newDescriptionField = textFieldValue;
			}
		}

		TextFieldValue updateLocationField = null;
		TextFieldValue updateDescriptionField = null;
		for (TextFieldValue textFieldValue : updateTextFields) {
			Long id = textFieldValue.getField().getId();
			if (id.equals(CalendarEventFields.FIELD_ID_LOCATION)) {
				updateLocationField = textFieldValue;
			} else if (id.equals(CalendarEventFields.FIELD_ID_DESCRIPTION)) {
				updateDescriptionField = textFieldValue;
			}
		}

		if (newDescriptionField != null && updateDescriptionField != null && !Objects.equals(newDescriptionField.getValue(), updateDescriptionField.getValue())) {
			updateDescriptionField.setValue(newDescriptionField.getValue());
			hasChanged = true;
		}
		if (newLocationField != null && updateLocationField != null && !Objects.equals(newLocationField.getValue(), updateLocationField.getValue())) {
			updateLocationField.setValue(newLocationField.getValue());
			hasChanged = true;
		}
		return hasChanged;
	}

	@NonNull
	private Event createEvent(@NonNull Cursor eventsCursor) {
		Event event = new Event();
		// A random id is generated for every row on every run, so matching with earlier imports
		// relies on import info, never on this id.
		event.setId(UUID.randomUUID());
		event.setName(eventsCursor.getString(eventsCursor.getColumnIndexOrThrow(CalendarContract.Events.TITLE)));

		// Convert start/end date/time from CalendarEvent timezone to Conference timezone
		DateTimeZone conferenceTimeZone = mConference.getTimeZone();
		// Joda's forID treats null as the default zone and throws IllegalArgumentException for an
		// unknown id.
		DateTimeZone calendarEventTimeZone = DateTimeZone.forID(
				eventsCursor.getString(eventsCursor.getColumnIndexOrThrow(CalendarContract.Events.EVENT_TIMEZONE)));

		long startTimestamp = eventsCursor.getLong(eventsCursor.getColumnIndexOrThrow(CalendarContract.Events.DTSTART));
		// Converts the instant to wall-clock time in the event's zone, moves it to the conference
		// zone and takes the local wall-clock time there. For example, 14:00 in a UTC+1 zone
		// becomes 16:00 for a conference at UTC+3.
		LocalDateTime startDateTime = new LocalDateTime(startTimestamp, calendarEventTimeZone)
				.toDateTime(calendarEventTimeZone)
				.toDateTime(conferenceTimeZone)
				.toLocalDateTime();
		event.setStartDate(startDateTime.toLocalDate());
		event.setStartTime(startDateTime.toLocalTime());

		long endTimestamp = eventsCursor.getLong(eventsCursor.getColumnIndexOrThrow(CalendarContract.Events.DTEND));
		LocalDateTime endDateTime = new LocalDateTime(endTimestamp, calendarEventTimeZone)
				.toDateTime(calendarEventTimeZone)
				.toDateTime(conferenceTimeZone)
				.toLocalDateTime();
		event.setEndDate(endDateTime.toLocalDate());
		event.setEndTime(endDateTime.toLocalTime());

		event.setImportInfo(createImportInfo(eventsCursor));
		return event;
	}

	@NonNull
	private List<TextFieldValue> createFieldValues(@NonNull UUID eventId,
												   @NonNull Cursor eventsCursor,
												   @NonNull CalendarEventFields eventFields) {
		FieldText locationField = eventFields.getLocationField();
		FieldText descriptionField = eventFields.getDescriptionField();
		ArrayList<TextFieldValue> list = new ArrayList<>();
		// The list order is location then description. copyChanges identifies the values by field
		// id, not by position.
		list.add(createLocation(eventId, eventsCursor, locationField));
		list.add(createDescription(eventId, eventsCursor, descriptionField));
		return list;
	}

	private List<TextFieldValue> getEventFields(@NonNull Event updateEvent,
			@NonNull CalendarEventFields eventFields) {

		Long descriptionFieldId = eventFields.getDescriptionField().getId();
		Long locationFieldId = eventFields.getLocationField().getId();
		ArrayList<TextFieldValue> list = new ArrayList<>();

		Long moduleId = mModule.getId();
		// This blocks on the repository query and keeps only the description and location values
		// of the stored event.
		for (TextFieldValue textFieldValue : mEventValuesRepository.getTextFields(updateEvent.getId(), moduleId, mConference.getId()).blockingGet()) {
			Long id = textFieldValue.getField().getId();
			if (Objects.equals(id, descriptionFieldId) || Objects.equals(id, locationFieldId)) {
				list.add(textFieldValue);
			}
		}

		return list;
	}

	@NonNull
	private EventImportInfo createImportInfo(@NonNull Cursor eventsCursor) {
		EventImportInfo eventImportInfo = new EventImportInfo();
		eventImportInfo.setCalendarEventId(eventsCursor.getLong(eventsCursor.getColumnIndexOrThrow(CalendarContract.Events._ID)));
		eventImportInfo.setCalendarId(eventsCursor.getLong(eventsCursor.getColumnIndexOrThrow(CalendarContract.Events.CALENDAR_ID)));
		eventImportInfo.setConferenceId(mConference.getId());
		// New imports always start visible in the agenda.
		eventImportInfo.setHiddenFromAgenda(false);
		return eventImportInfo;
	}

	@NonNull
	private TextFieldValue createLocation(@NonNull UUID eventId, @NonNull Cursor eventsCursor, @NonNull FieldText locationField) {
		TextFieldValue value = new TextFieldValue();
		value.setConference(mConference);
		value.setModuleId(mModule.getId());
		value.setEntityId(eventId.toString());
		value.setField(locationField);
		String location = eventsCursor.getString(eventsCursor.getColumnIndexOrThrow(CalendarContract.Events.EVENT_LOCATION));
		// CRLF and LF line breaks become <br/>, so "Room A\nFloor 2" becomes "Room A<br/>Floor 2".
		// A bare CR is left as it is, and null stays null.
		value.setValue(location != null ? location.replaceAll("(\r\n|\n)", "<br/>") : null);
		return value;
	}

	private TextFieldValue createDescription(@NonNull UUID eventId, @NonNull Cursor eventsCursor, @NonNull FieldText descriptionField) {
		TextFieldValue value = new TextFieldValue();
		value.setConference(mConference);
		value.setModuleId(mModule.getId());
		value.setEntityId(eventId.toString());
		value.setField(descriptionField);
		String description = eventsCursor.getString(eventsCursor.getColumnIndexOrThrow(CalendarContract.Events.DESCRIPTION));
		value.setValue(description != null ? description.replaceAll("(\r\n|\n)", "<br/>") : null);
		return value;
	}

	/**
	 * Not static, because obtain reads the enclosing importer's mModule. The required fields are
	 * found by the fixed ids 0 and 1.
	 */
	private class CalendarEventFields {

		private static final long FIELD_ID_DESCRIPTION = 0L;

		private static final long FIELD_ID_LOCATION = 1L;

		private FieldText mDescriptionField;

		private FieldText mLocationField;

		FieldText getDescriptionField() {
			return mDescriptionField;
		}

		FieldText getLocationField() {
			return mLocationField;
		}

		/**
		 * Clears both fields and scans the module's fields, so if ids repeat, the last match wins.
		 * It throws if either field is missing and returns this, so it can be chained right after
		 * construction.
		 */
		CalendarEventFields obtain() {
			mDescriptionField = null;
			mLocationField = null;
			for (FieldText fieldText : mModule.getEventFields().getFields()) {
				if (fieldText.getId().equals(FIELD_ID_DESCRIPTION)) {
					mDescriptionField = fieldText;
				} else if (fieldText.getId().equals(FIELD_ID_LOCATION)) {
					mLocationField = fieldText;
				}
			}
			if (mDescriptionField == null) {
				throw new IllegalStateException("Broken agenda module: missing required field: description");
			}
			if (mLocationField == null) {
				throw new IllegalStateException("Broken agenda module: missing required field: location");
			}
			return this;
		}

	}

}
