/*
 * Checks the dashboard after entry into the seeded conference, against a backend that is started
 * once per class. The first test performs the entry through the data manager: clone, disclaimers
 * got and accepted, then entry. It then opens the dashboard, runs the scheduled jobs and waits for
 * the modules, the update widget text and the welcome. The second stores a red colour banner
 * beside the seed's image banner. It then watches the header's ImageSwitcher move from the image
 * to the colour as the main looper's clock advances.
 */
package com.lanvovia.anyevent.ui.dashboard;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageSwitcher;
import android.widget.ImageView;

import com.lanvovia.anyevent.AppStarter;
import com.lanvovia.anyevent.data.DataManager;
import com.lanvovia.anyevent.data.model.Banner;
import com.lanvovia.anyevent.data.model.BannerImageType;
import com.lanvovia.anyevent.data.model.Conference;
import com.lanvovia.anyevent.modules.SignedInConference;
import com.tipmedcom.cony.mobile.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * After entry the dashboard syncs the conference and shows its modules, update widget and welcome;
 * its header shows the conference's banners in turn.
 */
@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        AppStarter.startBackend();
    }

    @Test
    public void enteredConferenceShowsItsModulesAfterTheFirstSync() throws Exception {
        DataManager dataManager = SignedInConference.signIn().dataManager();
        // Each step blocks until it is done. andThen subscribes to the entry only after the
        // acceptance completes, so an acceptance error stops the chain before entry.
        dataManager.getClone(true).blockingGet();
        dataManager.getOrCreateDisclaimers(SignedInConference.CONFERENCE_ID).blockingGet();
        dataManager.acceptDisclaimers(SignedInConference.CONFERENCE_ID)
                .andThen(dataManager.enterToConference(SignedInConference.CONFERENCE_ID, false)).blockingGet();

        DashboardActivity dashboard = SignedInConference.buildPaused(DashboardActivity.class,
                DashboardActivity.getStartIntent(SignedInConference.context(), true));
        // Running the scheduled jobs performs the first sync. awaitText waits until "Schedule"
        // appears and returns the screen's text, which the checks below search.
        SignedInConference.runScheduledJobs();
        String shown = SignedInConference.awaitText(dashboard, "Schedule");

        assertTrue(shown, shown.contains("Schedule") && shown.contains("Attendees") && shown.contains("Resources"));
        assertTrue(shown, shown.contains("Registration is open"));
        assertTrue(shown, shown.contains("Welcome to the Harbour Tech Summit!"));
    }

    @Test
    public void headerShowsTheImageBannerAndTheColourBannerInTurn() throws Exception {
        DataManager dataManager = SignedInConference.enterAndSyncAfresh().dataManager();
        // The seed's banner is an image; a colour banner is stored after it, as a sync stores banners.
        Conference conference = dataManager.getConference(SignedInConference.CONFERENCE_ID).blockingGet();
        Banner colour = new Banner();
        // The id is one past the first stored banner's id. The banner is marked active with order
        // 2 so the header can show it in turn after the image.
        colour.setId(conference.getBanners().get(0).getId() + 1);
        colour.setActive(true);
        colour.setOrder(2);
        colour.setImageType(BannerImageType.COLOR);
        colour.setBackgroundColor(Color.RED);
        conference.getBanners().add(colour);
        // Saved before the dashboard is built, so the header starts out with both banners.
        dataManager.updateConference(conference).blockingGet();

        DashboardActivity dashboard = SignedInConference.buildPaused(DashboardActivity.class,
                DashboardActivity.getStartIntent(SignedInConference.context(), true));
        ImageSwitcher header = dashboard.findViewById(R.id.iswBanner);

        // The image loads through Glide away from the main looper. The loop advances the clock in
        // 50 ms chunks, up to 60 times (about 3 s of looper time), until the shown drawable is a
        // bitmap.
        Drawable shown = null;
        for (int i = 0; i < 60 && !(shown instanceof BitmapDrawable); i++) {
            shown = shownAfter(header, 50);
        }
        assertTrue(String.valueOf(shown), shown instanceof BitmapDrawable);
        // The conference turns its banners every 5 s.
        shown = shownAfter(header, 5000);
        assertTrue(String.valueOf(shown), shown instanceof ColorDrawable && ((ColorDrawable) shown).getColor() == Color.RED);
    }

    /** Lets the clock run for the given time (and Glide's loads meanwhile); the drawable of the header's shown child. */
    private static Drawable shownAfter(ImageSwitcher header, long millis) throws InterruptedException {
        // Each 50 ms step of the paused main looper's clock is followed by a 20 ms real sleep, so
        // work on other threads can post back before the next step. For 5000 ms this costs about 2
        // s of real time. A time that is not a multiple of 50 rounds up; for example, 70 gives two
        // steps.
        for (long ms = 0; ms < millis; ms += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        // Reads the child the switcher currently shows; the cast requires the header's children to
        // be ImageViews.
        return ((ImageView) header.getCurrentView()).getDrawable();
    }
}
