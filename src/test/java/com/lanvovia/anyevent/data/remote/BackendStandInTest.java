package com.lanvovia.anyevent.data.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.lanvovia.anyevent.AnyEventApplication;
import com.lanvovia.anyevent.injection.component.ApplicationComponent;
import com.lanvovia.anyevent.modules.auth.domain.model.LoginDataDomain;
import com.readystatesoftware.chuck.internal.data.ChuckContentProvider;
import com.syrerel.api.models.Conference;
import com.syrerel.backend.BackendStandIn;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's sign-in and its RemoteDataManager, built by the application's component as
 * ApplicationModule makes them, against the backend stand-in on loopback.
 */
@RunWith(RobolectricTestRunner.class)
public class BackendStandInTest {
    private static BackendStandIn sBackend;

    @BeforeClass
    public static void startBackend() throws Exception {
        // Before the application is created, so its Retrofit builder takes this base URL.
        sBackend = BackendStandIn.start(0);
        System.setProperty("anyevent.api.url", sBackend.getBaseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty("anyevent.api.url");
        sBackend.stop();
    }

    @Test
    public void signsInAndDownloadsTheSeededConference() {
        // A device starts the manifest's content providers with the app; Robolectric does not.
        // Chuck's interceptor, in the app's HTTP client, needs its provider.
        Robolectric.setupContentProvider(ChuckContentProvider.class);
        ApplicationComponent component = AnyEventApplication.get(RuntimeEnvironment.getApplication()).getComponent();

        component.authRepository().login(new LoginDataDomain("ada@example.org", "conference1")).blockingGet();
        assertNotNull(component.dataManager().getAccessToken());

        Conference conference = RemoteDataManager_Factory.create(component::apiClient).get()
                .getConference(1L).blockingGet();
        assertEquals(Long.valueOf(1L), conference.getId());
        assertEquals("Harbour Tech Summit", conference.getName());
    }
}
