package com.lanvovia.anyevent.ui.disclaimers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.lanvovia.anyevent.AppStarter;
import com.lanvovia.anyevent.data.DataManager;
import com.lanvovia.anyevent.injection.component.ApplicationComponent;
import com.lanvovia.anyevent.modules.SignedInConference;
import com.lanvovia.anyevent.ui.dashboard.DashboardActivity;
import com.syrerel.api.ConferencesApi;
import com.tipmedcom.cony.mobile.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The user reads the conference's disclaimer, agrees, and the server records it before entry. */
@RunWith(RobolectricTestRunner.class)
public class DisclaimersActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        AppStarter.startBackend();
    }

    @Test
    public void agreeingToTheDisclaimerRecordsItAndEntersTheConference() throws Exception {
        ApplicationComponent component = SignedInConference.signIn();
        DataManager dataManager = component.dataManager();
        dataManager.getClone(true).blockingGet();
        Activity screen = Robolectric.buildActivity(DisclaimersActivity.class, DisclaimersActivity.getStartIntent(
                SignedInConference.context(), dataManager.getOrCreateDisclaimers(SignedInConference.CONFERENCE_ID).blockingGet(),
                SignedInConference.CONFERENCE_ID)).setup().get();
        assertEquals("House rules", screen.getTitle().toString());

        shadowOf(screen).clickMenuItem(R.id.actionAgreeWithDisclaimer);
        Intent next = SignedInConference.awaitNextActivity(screen);

        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(component.apiClient().createService(ConferencesApi.class).getConference(SignedInConference.CONFERENCE_ID).execute()
                .body().isDisclaimersAccepted());
    }
}
