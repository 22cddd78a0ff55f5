/*
 * Walks an e-mail the backend does not know through sign-up as a user would, then into a
 * conference. Each press goes through AuthScreen, which settles the activity and returns the
 * screen then shown, so the local screen variable is reassigned after every step that may change
 * activities. The backend starts once before the class and stops after it.
 */
package com.lanvovia.anyevent.modules.auth.presentation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;

import com.lanvovia.anyevent.AnyEventApplication;
import com.lanvovia.anyevent.AppStarter;
import com.lanvovia.anyevent.ui.conferences.ConferenceCardsActivity;
import com.lanvovia.anyevent.ui.disclaimers.DisclaimersActivity;
import com.lanvovia.anyevent.ui.profile.CompleteRegistrationActivity;
import com.syrerel.backend.BackendStandIn;
import com.tipmedcom.cony.mobile.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * An unknown e-mail on the sign-in screen leads to registration, as a user goes through it: then
 * the conference choice, its disclaimer, and the rest of the registration within the conference.
 */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {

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
    public void aNewUserRegistersPicksTheConferenceAndAgreesToItsDisclaimer() {
        Activity screen = AuthScreen.enterEmail("carla@example.org");
        AuthScreen.type(screen, R.id.etPassword, "Harbour2027");
        // The second Continue press, after the password, is what brings up the name fields typed
        // next.
        screen = AuthScreen.press(screen, R.id.btnContinue);
        AuthScreen.type(screen, R.id.etFirstName, "Carla");
        AuthScreen.type(screen, R.id.etLastName, "Diaz");
        // The privacy-policy checkbox is ticked by clicking it through press, before Register is
        // pressed.
        screen = AuthScreen.press(screen, R.id.cbAcceptPrivacyPolicy);
        screen = AuthScreen.press(screen, R.id.btnRegister);

        assertEquals(screen.getString(R.string.register_msg_register_complete), AuthScreen.dialogMessage());
        // Clicking the neutral button of the success dialog leads on, and settling afterwards
        // picks up the screen that this opens.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        screen = AppStarter.settle(screen);

        assertEquals(ConferenceCardsActivity.class, screen.getClass());
        // The current user read from the app's data manager must be the new e-mail, so the
        // registration also left that user signed in.
        assertEquals("carla@example.org",
                AnyEventApplication.get(screen).getComponent().dataManager().getCurrentUser().blockingGet().getEmail());

        ((RecyclerView) screen.findViewById(R.id.rvConferences)).getChildAt(0).performClick();
        // The tap on the first conference card is settled to reach the disclaimer screen.
        screen = AppStarter.settle(screen);
        assertEquals(DisclaimersActivity.class, screen.getClass());
        shadowOf(screen).clickMenuItem(R.id.actionAgreeWithDisclaimer);
        screen = AppStarter.settle(screen);

        // AppStarter.describe supplies the failure message, so a failure shows which screen came
        // up instead.
        assertEquals(AppStarter.describe(screen), CompleteRegistrationActivity.class, screen.getClass());
    }
}
