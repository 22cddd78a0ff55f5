/*
 * Moves the current user's attendee profile for one conference between the server and the local
 * store. downloadAttendeeProfile fetches the profile, upserts it and replaces its stored text and
 * filter values. uploadChanges sends a locally modified profile with its values and then clears
 * its modified marker. Profile values are kept apart from attendee values by module id -1. They
 * are keyed by the profile id as a string plus the conference id.
 */
package com.lanvovia.anyevent.sync;

import android.support.annotation.NonNull;

import com.lanvovia.anyevent.data.mapper.AttendeeMapper;
import com.lanvovia.anyevent.data.model.AttendeeProfile;
import com.lanvovia.anyevent.data.model.Conference;
import com.lanvovia.anyevent.data.model.FilterValue;
import com.lanvovia.anyevent.data.model.TextFieldValue;
import com.lanvovia.anyevent.util.NetworkUtil;
import com.syrerel.api.ConferencesApi;

import io.reactivex.exceptions.Exceptions;
import io.requery.sql.EntityDataStore;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.List;

final class AttendeeProfileSync {

    /**
     * All mapping happens right after the request loads, before any store write. So an IOException
     * from the load leaves the store unchanged.
     */
    static void downloadAttendeeProfile(
        @NonNull ConferencesApi conferencesApi,
        @NonNull Conference conference,
        @NonNull EntityDataStore<Object> store) throws IOException {
        final Long conferenceId = conference.getId();
        final com.syrerel.api.models.AttendeeProfile apiProfile = NetworkUtil.load(conferencesApi.getMyProfile(conferenceId));
        final AttendeeProfile profile = AttendeeMapper.mapProfile(apiProfile, conference);
        final List<TextFieldValue> textFieldValues = AttendeeMapper.mapProfileTextValues(apiProfile, conference);
        final List<FilterValue> filterValues = AttendeeMapper.mapProfileFilterValues(apiProfile, conference);
        store.upsert(profile);
        final String profileId = profile.getId().toString();
        // Old profile values are deleted before the new lists are inserted, so values dropped on
        // the server disappear locally instead of accumulating. The delete matches the string
        // entity id, module -1 and this conference.
        store
            .delete(TextFieldValue.class)
            .where(TextFieldValue.ENTITY_ID.eq(profileId))
            .and(TextFieldValue.MODULE_ID.eq(-1L))
            .and(TextFieldValue.CONFERENCE_ID.eq(conferenceId))
            .get()
            .value();
        store
            .delete(FilterValue.class)
            .where(FilterValue.ENTITY_ID.eq(profileId))
            .and(FilterValue.MODULE_ID.eq(-1L))
            .and(FilterValue.CONFERENCE_ID.eq(conferenceId))
            .get()
            .value();
        // Plain insert is used because the matching rows were just deleted.
        store.insert(textFieldValues);
        store.insert(filterValues);
    }

    static void uploadChanges(@NonNull UploadSyncParameter syncParameter) {
        final Long conferenceId = syncParameter.getConference().getId();
        final EntityDataStore<Object> store = syncParameter.getStore();
        // Only a profile of this conference with a non-null modified-on-device value is uploaded.
        // firstOrNull picks at most one, and with none the method returns before any network call.
        final AttendeeProfile profile = store
            .select(AttendeeProfile.class)
            .where(AttendeeProfile.CONFERENCE_ID.eq(conferenceId))
            .and(AttendeeProfile.MODIFIED_ON_DEVICE.notNull())
            .get()
            .firstOrNull();
        if (profile == null) {
            return;
        }
        // String.valueOf yields the same string form as the toString used on download, so the
        // entity id filters below match the stored values.
        final String profileId = String.valueOf(profile.getId());
        final List<TextFieldValue> textFieldValues = store
            .select(TextFieldValue.class)
            .where(TextFieldValue.CONFERENCE_ID.eq(conferenceId))
            .and(TextFieldValue.MODULE_ID.eq(-1L))
            .and(TextFieldValue.ENTITY_ID.eq(profileId))
            .get()
            .toList();
        final List<FilterValue> filterValues = store
            .select(FilterValue.class)
            .where(FilterValue.CONFERENCE_ID.eq(conferenceId))
            .and(FilterValue.MODULE_ID.eq(-1L))
            .and(FilterValue.ENTITY_ID.eq(profileId))
            .get()
            .toList();
        final ConferencesApi conferencesApi = syncParameter.getApiClient().createService(ConferencesApi.class);
        try {
            // The stored profile and its values are mapped back into the API model and sent as one
            // update.
            NetworkUtil.load(conferencesApi.updateMyProfile(conferenceId, AttendeeMapper.mapProfile(profile, textFieldValues, filterValues)));
        } catch (Exception e) {
            // An HTTP 403 is swallowed, so a forbidden upload still clears the marker below. Any
            // other failure is rethrown unchecked through Exceptions.propagate, leaving the marker
            // set.
            final boolean forbidden = NetworkUtil.isErrorWithHttpCode(HttpURLConnection.HTTP_FORBIDDEN, e);
            if (!forbidden) {
                throw Exceptions.propagate(e);
            }
        }
        // Clearing the marker keeps the query above from selecting this profile on the next
        // upload.
        profile.setModifiedOnDevice(null);
        store.update(profile);
    }
}
