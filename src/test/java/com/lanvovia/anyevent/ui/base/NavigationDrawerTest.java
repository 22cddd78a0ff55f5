/*
 * Checks the conference screen's navigation drawer against a backend that is started once for the
 * class. Selecting drawer item 1 starts the profile editor. Selecting item 2 signs out: the splash
 * screen starts and the stored access token is cleared. Sign-out finishes asynchronously, so the
 * test pumps the main looper until a started activity appears.
 */
package com.lanvovia.anyevent.ui.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.lanvovia.anyevent.AppStarter;
import com.lanvovia.anyevent.injection.component.ApplicationComponent;
import com.lanvovia.anyevent.modules.SignedInConference;
import com.lanvovia.anyevent.ui.conferences.ConferenceCardsActivity;
import com.lanvovia.anyevent.ui.profile.EditProfileActivity;
import com.lanvovia.anyevent.ui.splash.SplashActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The navigation drawer of the conference screen: edit profile and sign out. */
@RunWith(RobolectricTestRunner.class)
public class NavigationDrawerTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        AppStarter.startBackend();
    }

    @Test
    public void drawerOpensTheProfileAndSignsOut() {
        // The returned component is kept so its preferences can be checked after sign-out.
        ApplicationComponent component = SignedInConference.signIn();
        ConferenceCardsActivity screen = (ConferenceCardsActivity) AppStarter.settle(
                Robolectric.buildActivity(ConferenceCardsActivity.class,
                        ConferenceCardsActivity.getStartIntent(SignedInConference.context(), true)).setup().get());

        // The profile editor's start is read straight after the selection, with no looper pumping,
        // so identifier 1 must start it synchronously.
        screen.getDrawer().setSelection(1L, true);
        assertEquals(EditProfileActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        screen.getDrawer().setSelection(2L, true);
        Intent next = null;
        // Idles the main looper and polls for the next started activity for up to 10 s of real
        // time. If none appears, next stays null and the assertion below fails with a
        // NullPointerException, not an assertion error.
        for (long end = System.currentTimeMillis() + 10_000; next == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(screen).getNextStartedActivity();
        }
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        // Signing out must also clear the access token kept in the preferences, besides sending
        // the user to the splash screen.
        assertNull(component.preferencesHelper().getAccessToken());
    }
}
