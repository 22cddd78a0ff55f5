package com.lanvovia.anyevent.modules.auth.presentation;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.DialogInterface;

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
import org.robolectric.shadows.ShadowAlertDialog;

/** An unknown e-mail on the sign-in screen leads to registration, as a user goes through it. */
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
    public void aNewUserRegistersAndComesToTheConferenceChoice() {
        Activity screen = AuthScreen.enterEmail("carla@example.org");
        AuthScreen.type(screen, R.id.etPassword, "Harbour2027");
        screen = AuthScreen.press(screen, R.id.btnContinue);
        AuthScreen.type(screen, R.id.etFirstName, "Carla");
        AuthScreen.type(screen, R.id.etLastName, "Diaz");
        screen = AuthScreen.press(screen, R.id.cbAcceptPrivacyPolicy);
        screen = AuthScreen.press(screen, R.id.btnRegister);

        assertEquals(screen.getString(R.string.register_msg_register_complete), AuthScreen.dialogMessage());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        screen = AppStarter.settle(screen);

        assertEquals(ConferenceCardsActivity.class, screen.getClass());
        assertEquals("carla@example.org",
                AnyEventApplication.get(screen).getComponent().dataManager().getCurrentUser().blockingGet().getEmail());
    }
}
