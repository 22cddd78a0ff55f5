/*
 * Drives the change-password screen against the running backend. The test signs in, types the
 * current and a new password, and accepts from the menu. The screen must then be finishing. A
 * fresh login with the new password must then succeed and leave the same account as the current
 * user. That login shows the server, and not only the device, took the new password.
 */
package com.lanvovia.anyevent.ui.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.lanvovia.anyevent.AppStarter;
import com.lanvovia.anyevent.injection.component.ApplicationComponent;
import com.lanvovia.anyevent.modules.SignedInConference;
import com.lanvovia.anyevent.modules.auth.domain.model.LoginDataDomain;
import com.tipmedcom.cony.mobile.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The user changes the password on the server from the profile's change-password screen. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        // Started once for the class, so the sign-in and the later login both go to the same
        // backend.
        AppStarter.startBackend();
    }

    @Test
    public void acceptedNewPasswordSignsInAfterwards() {
        // The returned component is kept for the login check after the screen closes.
        ApplicationComponent component = SignedInConference.signIn();
        // setup() takes the activity through create, start and resume, so its fields and options
        // menu exist before any text is typed.
        Activity screen = Robolectric.buildActivity(ChangePasswordActivity.class,
                ChangePasswordActivity.getStartIntent(SignedInConference.context(), true)).setup().get();
        ((EditText) screen.findViewById(R.id.etCurrentPassword)).setText("conference1");
        ((EditText) screen.findViewById(R.id.etNewPassword)).setText("Harbour2027");

        // Fires the accept menu item as a tap on the toolbar action would.
        shadowOf(screen).clickMenuItem(R.id.actionAccept);
        // settle comes before any assertion, since the password change is expected to finish only
        // after the click returns.
        AppStarter.settle(screen);

        // Finishing is how the screen reports success, so a rejected change leaves it open and
        // fails here.
        assertTrue(screen.isFinishing());
        // blockingGet rethrows a failed login, so a new password the server did not store fails
        // the test on this line.
        component.authRepository().login(new LoginDataDomain("ada@example.org", "Harbour2027")).blockingGet();
        // The current user's email must match the account that signed in, so the login also
        // replaced the stored user.
        assertEquals("ada@example.org", component.dataManager().getCurrentUser().blockingGet().getEmail());
    }
}
