/*
 * Checks that flipping the updates notification switch in settings is stored for one conference
 * only and shows again when the screen is rebuilt. It signs in through SignedInConference and
 * builds SettingsActivity with Robolectric for that conference's id. It then clicks the switch
 * inside the preference view and reads the stored flags from NotificationSettingsManager.
 */
package com.lanvovia.anyevent.ui.settings;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.SwitchCompat;

import com.lanvovia.anyevent.AppStarter;
import com.lanvovia.anyevent.data.NotificationSettingsManager;
import com.lanvovia.anyevent.modules.SignedInConference;
import com.lanvovia.anyevent.ui.views.CustomSwitcherPreference;
import com.tipmedcom.cony.mobile.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Notification switches of a conference are stored when flipped and shown again on return. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        AppStarter.startBackend();
    }

    @Test
    public void turningOffUpdatesNotificationsIsStoredForThatConference() {
        NotificationSettingsManager settings = SignedInConference.signIn().dataManager().getSettingsDataManager();
        SettingsActivity screen = Robolectric.buildActivity(SettingsActivity.class,
                SettingsActivity.getStartIntent(SignedInConference.context(), SignedInConference.CONFERENCE_ID)).setup().get();
        CustomSwitcherPreference updates = screen.findViewById(R.id.prefUpdatesNotifications);
        // Updates notifications start out enabled for this conference.
        assertTrue(updates.getValue());

        ((SwitchCompat) updates.findViewById(R.id.swValue)).performClick();

        // Only this conference's updates flag turns off; the same flag for conference 2 and this
        // conference's discussion flag stay on.
        assertFalse(settings.isUpdatesNotificationEnabled(SignedInConference.CONFERENCE_ID));
        assertTrue(settings.isUpdatesNotificationEnabled(2L));
        assertTrue(settings.isDiscussionNotificationEnabled(SignedInConference.CONFERENCE_ID));
        // A second activity, built from a new intent for the same conference, must show the stored
        // off state.
        SettingsActivity again = Robolectric.buildActivity(SettingsActivity.class,
                SettingsActivity.getStartIntent(SignedInConference.context(), SignedInConference.CONFERENCE_ID)).setup().get();
        assertFalse(((CustomSwitcherPreference) again.findViewById(R.id.prefUpdatesNotifications)).getValue());
    }
}
