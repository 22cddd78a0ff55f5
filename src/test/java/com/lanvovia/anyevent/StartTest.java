package com.lanvovia.anyevent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.lanvovia.anyevent.modules.SignedInConference;
import com.lanvovia.anyevent.modules.auth.presentation.AuthActivity;
import com.lanvovia.anyevent.ui.conferences.ConferenceCardsActivity;
import com.lanvovia.anyevent.ui.dashboard.DashboardActivity;
import com.lanvovia.anyevent.ui.splash.SplashActivity;
import com.syrerel.backend.BackendStandIn;
import com.tipmedcom.cony.mobile.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** Starts the app as its manifest declares it and follows it to the first screen a user sees. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Kept only so it lives for the whole class; the tests reach the backend through
     * SignedInConference and AppStarter.
     */
    private static BackendStandIn backend;

    /**
     * This has to run before the application is created, because AppStarter publishes the backend
     * URL as a system property that the app reads when it builds its client.
     */
    @BeforeClass
    public static void startBackend() {
        backend = AppStarter.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        AppStarter.stopBackend();
    }

    @Test
    public void withNoStoredTokenTheAppOpensTheSignInScreen() {
        // Confirms that Robolectric built the manifest's own Application class, so the launch
        // follows the real startup path.
        assertTrue(RuntimeEnvironment.getApplication() instanceof AnyEventApplication);

        Activity screen = AppStarter.start();

        // start returns the screen that stayed put, not the launcher, so the assertion holds even
        // when the launcher forwards the user.
        assertEquals(AuthActivity.class, screen.getClass());
    }

    @Test
    public void aSignedInUserGoesPastSignInToTheDashboardRoute() {
        SignedInConference.signIn();

        // The returned screen is ignored; shown lists every activity built since this start, in
        // order, which proves the route and not only where it ends.
        AppStarter.start();

        // with no conference entered yet, the dashboard hands on to the conference choice
        assertEquals(Arrays.asList(SplashActivity.class, DashboardActivity.class, ConferenceCardsActivity.class),
                AppStarter.shown());
    }

    @Test
    public void afterASyncAndANewSignInTheAgreedConferenceOpensOnTheDashboard() throws Exception {
        // blockingAwait waits for logout to complete, so the stored sign-in is gone before the
        // fresh sign-in on the next line.
        SignedInConference.enterAndSync().authRepository().logout().blockingAwait();
        SignedInConference.signIn();

        // With a conference synced beforehand, the app settles on the conference cards, and
        // clicking the first card row picks it; getChildAt(0) is null if the list shows no rows.
        Activity cards = AppStarter.start();
        ((RecyclerView) cards.findViewById(R.id.rvConferences)).getChildAt(0).performClick();

        assertEquals(DashboardActivity.class.getName(),
                SignedInConference.awaitNextActivity(cards).getComponent().getClassName());
    }
}
