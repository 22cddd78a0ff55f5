/*
 * Drives the edit-profile screen after sign-in. It checks that the fields are prefilled from the
 * signed-in account, then changes only the first name and accepts from the menu. The result is
 * read back from the local store through the data manager, not from the server. The new first name
 * must be there, the last name unchanged and the user marked as not synced.
 */
package com.lanvovia.anyevent.ui.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.lanvovia.anyevent.AppStarter;
import com.lanvovia.anyevent.data.model.User;
import com.lanvovia.anyevent.injection.component.ApplicationComponent;
import com.lanvovia.anyevent.modules.SignedInConference;
import com.tipmedcom.cony.mobile.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The user opens the profile, sees the signed-in account, and saves a new name for upload. */
@RunWith(RobolectricTestRunner.class)
public class EditProfileActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        // Started once for the class, so the sign-in inside the test has a backend to reach.
        AppStarter.startBackend();
    }

    @Test
    public void savedNameIsStoredAsNotYetSynced() {
        ApplicationComponent component = SignedInConference.signIn();
        // AppStarter.settle returns the activity it was given, so the fields can be read right
        // after the screen has loaded the account.
        Activity screen = AppStarter.settle(Robolectric.buildActivity(EditProfileActivity.class,
                EditProfileActivity.getStartIntent(SignedInConference.context())).setup().get());
        EditText firstName = screen.findViewById(R.id.etFirstName);
        // The prefill comes from the seeded account, whose first name is Ada and whose email
        // matches the signed-in login.
        assertEquals("Ada", firstName.getText().toString());
        assertEquals("ada@example.org", ((EditText) screen.findViewById(R.id.etEmail)).getText().toString());

        // Only the first name changes, so the last-name check below proves the other fields are
        // saved as they were.
        firstName.setText("Adah");
        shadowOf(screen).clickMenuItem(R.id.actionAccept);
        // Settled before the checks, since the save is expected to finish after the click returns.
        AppStarter.settle(screen);

        assertTrue(screen.isFinishing());
        User user = component.dataManager().getCurrentUser().blockingGet();
        assertEquals("Adah", user.getFirstName());
        assertEquals("Lindqvist", user.getLastName());
        // False means the new name is stored locally and waits for upload; this test never checks
        // the upload itself.
        assertFalse(user.isSynced());
    }
}
