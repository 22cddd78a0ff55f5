package com.lanvovia.anyevent.modules.auth.presentation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;

import com.lanvovia.anyevent.AppStarter;
import com.tipmedcom.cony.mobile.R;

import org.robolectric.shadows.ShadowAlertDialog;

/** What a user does on the sign-in screen, for the auth tests. */
final class AuthScreen {

    private AuthScreen() {
    }

    /** Starts the app, taps the e-mail field, types the address and presses Continue. */
    static Activity enterEmail(String email) {
        Activity screen = AppStarter.start();
        assertEquals(AuthActivity.class, screen.getClass());
        EditText emailField = screen.findViewById(R.id.etEmail);
        emailField.requestFocus();
        emailField.setText(email);
        return press(screen, R.id.btnContinue);
    }

    static Activity type(Activity screen, int fieldId, String text) {
        ((EditText) screen.findViewById(fieldId)).setText(text);
        return screen;
    }

    /**
     * Lets the screen take in what was typed, presses the view and waits for what it starts;
     * returns the screen then shown.
     */
    static Activity press(Activity screen, int viewId) {
        AppStarter.settle(screen).findViewById(viewId).performClick();
        return AppStarter.settle(screen);
    }

    static String dialogMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return shadowOf(dialog).getMessage().toString();
    }
}
