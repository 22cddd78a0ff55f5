/*
 * Opens the attendee badge screen on a synced, signed-in conference and checks that its views show
 * the seeded attendee's name and e-mail and the not-checked-in label. The backend is started once
 * for the whole class, before SignedInConference enters the conference and syncs, and the built
 * activity is handed to settle before its texts are read.
 */
package com.lanvovia.anyevent.modules.attendeebadge.presentation;

import static org.junit.Assert.assertTrue;

import com.lanvovia.anyevent.AppStarter;
import com.lanvovia.anyevent.injection.component.ApplicationComponent;
import com.lanvovia.anyevent.modules.SignedInConference;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The attendee badge, opened from the dashboard for the signed-in attendee. */
@RunWith(RobolectricTestRunner.class)
public class AttendeeBadgeActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        AppStarter.startBackend();
    }

    @Test
    public void showsTheSignedInAttendeesBadge() {
        ApplicationComponent component = SignedInConference.enterAndSyncAfresh();

        AttendeeBadgeActivity screen = SignedInConference.settle(Robolectric.buildActivity(AttendeeBadgeActivity.class,
                AttendeeBadgeActivity.getStartIntent(component.context())).setup().get());

        List<String> texts = SignedInConference.texts(screen);
        // Each assertion's message is the whole list of texts, so a failure shows what the screen
        // did show.
        assertTrue(texts.toString(), texts.contains("Ada Lindqvist"));
        assertTrue(texts.toString(), texts.contains("ada@example.org"));
        assertTrue(texts.toString(), texts.contains(screen.getString(com.tipmedcom.cony.mobile.R.string.attendee_badge_not_checked_in)));
    }
}
