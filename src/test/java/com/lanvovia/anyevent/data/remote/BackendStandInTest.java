package com.lanvovia.anyevent.data.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.lanvovia.anyevent.AppStarter;
import com.lanvovia.anyevent.injection.component.ApplicationComponent;
import com.lanvovia.anyevent.modules.SignedInConference;
import com.syrerel.api.models.Conference;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's sign-in and its RemoteDataManager, built by the application's component as
 * ApplicationModule makes them, against the backend stand-in on loopback.
 */
@RunWith(RobolectricTestRunner.class)
public class BackendStandInTest {
    @BeforeClass
    public static void startBackend() {
        // Before the application is created, so its Retrofit builder takes this base URL.
        AppStarter.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        AppStarter.stopBackend();
    }

    @Test
    public void signsInAndDownloadsTheSeededConference() {
        ApplicationComponent component = SignedInConference.signIn();
        assertNotNull(component.dataManager().getAccessToken());

        Conference conference = RemoteDataManager_Factory.create(component::apiClient).get()
                .getConference(SignedInConference.CONFERENCE_ID).blockingGet();
        assertEquals(Long.valueOf(SignedInConference.CONFERENCE_ID), conference.getId());
        assertEquals("Harbour Tech Summit", conference.getName());
    }
}
