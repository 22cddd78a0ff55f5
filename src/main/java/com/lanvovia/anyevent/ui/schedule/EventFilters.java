/*
 * Bundles an event with an optional attendee, filter values, text field values and a custom
 * location. Each shorter constructor delegates to the five-argument one and passes null for the
 * parts it omits. The getters return the stored references.
 */
package com.lanvovia.anyevent.ui.schedule;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.lanvovia.anyevent.data.model.Event;
import com.lanvovia.anyevent.data.model.EventAttendee;
import com.lanvovia.anyevent.data.model.FilterValue;
import com.lanvovia.anyevent.data.model.TextFieldValue;

import java.util.List;
import java.util.Objects;

public class EventFilters {

    /**
     * This is the only member the constructors mark non-null; the annotation alone does not
     * enforce it.
     */
    private Event mEvent;
    private EventAttendee mEventAttendee;
    private List<FilterValue> mFilters;
    private List<TextFieldValue> mTextFieldValues;
    private String mCustomLocation;

    /**
     * Sets the event only; every optional part is null.
     */
    public EventFilters(@NonNull Event event) {
        this(event, null, null, null, null);
    }

    /**
     * Leaves the attendee and the custom location null.
     */
    public EventFilters(@NonNull Event event,
                        @Nullable List<FilterValue> filters,
                        @Nullable List<TextFieldValue> textFieldValues) {
        this(event, null, filters, textFieldValues, null);
    }

    /**
     * Leaves the text field values null.
     */
    public EventFilters(@NonNull Event event,
                        @Nullable EventAttendee eventAttendee,
                        @Nullable List<FilterValue> filters,
                        @Nullable String customLocation) {
        this(event, eventAttendee, filters, null, customLocation);
    }

    public EventFilters(@NonNull Event event,
                        @Nullable EventAttendee eventAttendee,
                        @Nullable List<FilterValue> filters,
                        @Nullable List<TextFieldValue> textFieldValues,
                        @Nullable String customLocation) {
        mEvent = event;
        mEventAttendee = eventAttendee;
        mFilters = filters;
        mTextFieldValues = textFieldValues;
        mCustomLocation = customLocation;
    }

    /**
     * Text field values are left out of both hashCode and equals, so two instances that differ
     * only there are equal and hash alike.
     */
    @Override
    public int hashCode() {
        return Objects.hash(mEvent, mEventAttendee, mFilters, mCustomLocation);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        EventFilters that = (EventFilters) o;
        // Equal only when the event, attendee, filters and custom location all match, with null
        // equal to null.
        return !(!Objects.equals(mEvent, that.mEvent)
                || !Objects.equals(mEventAttendee, that.mEventAttendee)
                || !Objects.equals(mFilters, that.mFilters)
                || !Objects.equals(mCustomLocation, that.mCustomLocation));
    }

    @NonNull
    public Event getEvent() {
        return mEvent;
    }

    @Nullable
    public List<FilterValue> getFilters() {
        return mFilters;
    }

    @Nullable
    public List<TextFieldValue> getTextFieldValues() {
        return mTextFieldValues;
    }

    @Nullable
    public EventAttendee getEventAttendee() {
        return mEventAttendee;
    }

    @Nullable
    public String getCustomLocation() {
        return mCustomLocation;
    }
}
