/*
 * Checks the first sync after entering the conference. Each check compares the number of locally
 * stored objects of one type with the number the server lists for a REST path, and fails if the
 * server lists none. The second test shrinks every paged request to one object per page. Only a
 * sync that follows each list's next cursor to the last page then ends with matching counts.
 */
package com.lanvovia.anyevent.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.evernote.android.job.Job;
import com.lanvovia.anyevent.data.model.Attendee;
import com.lanvovia.anyevent.data.model.DiscussionPost;
import com.lanvovia.anyevent.data.model.Event;
import com.lanvovia.anyevent.data.model.EventAttendee;
import com.lanvovia.anyevent.data.model.EventLocationLink;
import com.lanvovia.anyevent.data.model.ListModuleAsset;
import com.lanvovia.anyevent.data.model.Module;
import com.lanvovia.anyevent.data.model.Note;
import com.lanvovia.anyevent.data.model.ResourceFile;
import com.lanvovia.anyevent.data.model.UpdatePost;
import com.lanvovia.anyevent.ui.schedule.ScheduleStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.HttpUrl;

/** The first sync after entering a conference, as ConferenceSyncJob runs it. */
@RunWith(RobolectricTestRunner.class)
public class ConferenceSyncJobTest extends StandInSync {

    @Test
    public void theFirstSyncStoresTheConferenceModulesAndTheirContent() throws Exception {
        assertEquals(Job.Result.SUCCESS, runScheduledSync());

        // assertStoredAsListed reads the server list with its own HttpURLConnection, not the app's
        // client. Its full count is therefore unaffected by any interceptor installed with
        // routeThrough.
        assertStoredAsListed(Module.class, CONFERENCE + "modules");
        assertEquals("Opening keynote", mStore.findByKey(Event.class,
                ScheduleStore.KEYNOTE).getName());
        assertStoredAsListed(EventAttendee.class, CONFERENCE + "schedulemodules/10/attendees");
        assertStoredAsListed(Attendee.class, CONFERENCE + "attendees");
        assertStoredAsListed(Note.class, CONFERENCE + "notesmodules/15/notes");
        assertStoredAsListed(DiscussionPost.class, CONFERENCE + "discussionsmodules/13/posts");
        assertStoredAsListed(UpdatePost.class, CONFERENCE + "updatesmodules/17/posts");
        assertStoredAsListed(ResourceFile.class, CONFERENCE + "resourcesmodules/16/resources");
        // Besides the content, the first sync must mark the conference as loaded and record a
        // syncFrom value. Later syncs use that value as their starting point.
        assertTrue(mComponent.dataManager().getConferencePreference().isConferenceLoaded(CONFERENCE_ID));
        assertNotNull(mComponent.dataManager().getConferencePreference().getSyncFrom(CONFERENCE_ID));
    }

    @Test
    public void pagedListsAreFollowedToTheirLastPage() throws Exception {
        // One object a page: every list the sync asks for in pages comes with a next cursor.
        routeThrough(chain -> {
            HttpUrl url = chain.request().url();
            // Only requests that already ask for pages are rewritten, so a list fetched in one
            // piece is left as it is.
            if (url.queryParameter("pageSize") != null) {
                url = url.newBuilder().setQueryParameter("pageSize", "1").build();
            }
            return chain.proceed(chain.request().newBuilder().url(url).build());
        });

        assertEquals(Job.Result.SUCCESS, runScheduledSync());

        // With one object a page, a list of, say, four events takes four requests. A sync that
        // stopped after the first page would store one event, and the count would not match.
        assertStoredAsListed(Event.class, CONFERENCE + "schedulemodules/10/events");
        assertStoredAsListed(EventAttendee.class, CONFERENCE + "schedulemodules/10/attendees");
        assertStoredAsListed(EventLocationLink.class, CONFERENCE + "schedulemodules/10/locations");
        assertStoredAsListed(Attendee.class, CONFERENCE + "attendees");
        assertStoredAsListed(DiscussionPost.class, CONFERENCE + "discussionsmodules/13/posts");
        assertStoredAsListed(ResourceFile.class, CONFERENCE + "resourcesmodules/16/resources");
        assertStoredAsListed(ListModuleAsset.class, CONFERENCE + "listmodules/18/assets");
    }
}
