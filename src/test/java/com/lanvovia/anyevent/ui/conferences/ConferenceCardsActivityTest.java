/*
 * Drives the conference cards screen against a backend that is started once per class. The first
 * test follows the cards screen's start intent, taps the first card and expects the disclaimers
 * screen with the seeded disclaimer's title. The second opens a deep link whose path holds no
 * numeric conference id and expects the link screen to forward to the cards. The screen's rendered
 * text from AppStarter.describe serves as both the checked value and the failure message.
 */
package com.lanvovia.anyevent.ui.conferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;

import com.lanvovia.anyevent.AppStarter;
import com.lanvovia.anyevent.deeplink.DeepLinkActivity;
import com.lanvovia.anyevent.modules.SignedInConference;
import com.lanvovia.anyevent.ui.disclaimers.DisclaimersActivity;
import com.tipmedcom.cony.mobile.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The user picks the conference card; a conference with disclaimers shows them before entry. */
@RunWith(RobolectricTestRunner.class)
public class ConferenceCardsActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        AppStarter.startBackend();
    }

    @Test
    public void tappingTheConferenceCardShowsItsDisclaimerFirst() throws Exception {
        SignedInConference.signIn();
        Activity cards = AppStarter.follow(ConferenceCardsActivity.getStartIntent(SignedInConference.context(), true));
        // The seeded conference's name on the screen shows the cards were loaded before a card is
        // tapped.
        assertTrue(AppStarter.describe(cards), AppStarter.describe(cards).contains("Harbour Tech Summit"));

        ((RecyclerView) cards.findViewById(R.id.rvConferences)).getChildAt(0).performClick();
        // The next screen is awaited rather than read at once, so the tap may start it after
        // asynchronous work.
        Intent next = SignedInConference.awaitNextActivity(cards);

        assertEquals(DisclaimersActivity.class.getName(), next.getComponent().getClassName());
        // The intent is built into a real activity only to read the title it takes from the
        // conference's disclaimer.
        Activity disclaimers = Robolectric.buildActivity(DisclaimersActivity.class, next).setup().get();
        assertEquals("House rules", disclaimers.getTitle().toString());
    }

    @Test
    public void conferenceLinkWithoutANumericIdOpensTheCards() {
        SignedInConference.signIn();
        // The last path segment is a word, not a number, so the link cannot name one conference
        // and should fall back to the cards list.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("anyevent://links.example/conference/harbour/"));
        DeepLinkActivity link = Robolectric.buildActivity(DeepLinkActivity.class, view).setup().get();

        // The link screen only forwards, so its next started intent is followed to reach the
        // cards.
        Activity cards = AppStarter.follow(shadowOf(link).getNextStartedActivity());
        assertTrue(AppStarter.describe(cards), AppStarter.describe(cards).contains("Harbour Tech Summit"));
    }
}
