/*
 * Signs in through the sign-in screen with the seeded e-mail and checks both outcomes. The right
 * password reaches the conference list with an access token stored. A wrong one keeps
 * AuthActivity, shows the incorrect-credentials dialog and stores no token. The backend starts
 * once before the class and stops after it, so both tests use the same one.
 */
package com.lanvovia.anyevent.modules.auth.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.lanvovia.anyevent.AnyEventApplication;
import com.lanvovia.anyevent.AppStarter;
import com.lanvovia.anyevent.ui.conferences.ConferenceCardsActivity;
import com.syrerel.backend.BackendStandIn;
import com.tipmedcom.cony.mobile.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Signs in on the sign-in screen as a user does, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() {
        backend = AppStarter.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        AppStarter.stopBackend();
    }

    @Test
    public void theSeededUserSignsInAndComesToTheConferenceChoice() {
        Activity screen = signIn("ada@example.org", "conference1");

        assertEquals(ConferenceCardsActivity.class, screen.getClass());
        // The token is read from the app's own data manager, so the check covers what sign-in
        // stored and not just that the screen changed.
        String token = AnyEventApplication.get(screen).getComponent().dataManager().getAccessToken();
        assertTrue(token != null && !token.isEmpty());
    }

    @Test
    public void aWrongPasswordIsRefusedAndTheSignInScreenStays() {
        Activity screen = signIn("ada@example.org", "wrong-password");

        assertEquals(AuthActivity.class, screen.getClass());
        assertEquals(screen.getString(R.string.login_incorrect_credentials_message), AuthScreen.dialogMessage());
        // A null token shows the refused attempt stored nothing.
        assertNull(AnyEventApplication.get(screen).getComponent().dataManager().getAccessToken());
    }

    /**
     * Enters the e-mail, types the password into its field and presses login, returning the screen
     * shown after settling.
     */
    private static Activity signIn(String email, String password) {
        Activity screen = AuthScreen.enterEmail(email);
        AuthScreen.type(screen, R.id.etPassword, password);
        return AuthScreen.press(screen, R.id.btnLogin);
    }
}
