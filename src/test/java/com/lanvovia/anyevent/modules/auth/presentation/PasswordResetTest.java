/*
 * Checks the reset-password link on the sign-in screen. After the seeded e-mail is entered,
 * pressing the link keeps AuthActivity on screen, shows the link-sent message in the latest dialog
 * and leaves the login button visible. The backend starts once before the class and stops after
 * it.
 */
package com.lanvovia.anyevent.modules.auth.presentation;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.lanvovia.anyevent.AppStarter;
import com.syrerel.backend.BackendStandIn;
import com.tipmedcom.cony.mobile.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** "Forgot password" on the sign-in screen asks the backend for a reset link. */
@RunWith(RobolectricTestRunner.class)
public class PasswordResetTest {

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
    public void forgotPasswordSendsTheResetLinkAndReturnsToThePassword() {
        Activity screen = AuthScreen.enterEmail("ada@example.org");

        screen = AuthScreen.press(screen, R.id.tvResetPassword);

        assertEquals(AuthActivity.class, screen.getClass());
        assertEquals(screen.getString(R.string.notify_reset_password_link_sent), AuthScreen.dialogMessage());
        // A visible login button shows the screen is back at the password step.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btnLogin).getVisibility());
    }
}
