/*
 * Opens the list module, module 18 in the seed, after a fresh sync. The first test taps an item
 * and follows the started intent into the details screen. It then presses the assets button and
 * follows that intent into the assets screen, checking texts on each. The second test recreates
 * the activity, then pauses and resumes it, and checks that the group-by spinner still offers just
 * two entries. The helper open checks the target class of each intent before Robolectric builds
 * it.
 */
package com.lanvovia.anyevent.ui.list.items;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Spinner;

import com.lanvovia.anyevent.AppStarter;
import com.lanvovia.anyevent.data.model.Module;
import com.lanvovia.anyevent.injection.component.ApplicationComponent;
import com.lanvovia.anyevent.modules.SignedInConference;
import com.lanvovia.anyevent.ui.list.assets.AssetsActivity;
import com.lanvovia.anyevent.ui.list.details.ItemDetailsActivity;
import com.tipmedcom.cony.mobile.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/** The list module (18 in the seed), opened as the dashboard opens it: items, an item's details, the assets. */
@RunWith(RobolectricTestRunner.class)
public class ListModuleActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        AppStarter.startBackend();
    }

    @Test
    public void showsTheItemsAnItemsDetailsAndTheAssets() {
        ApplicationComponent component = SignedInConference.enterAndSyncAfresh();
        Module module = component.dataStore().findByKey(Module.class, 18L);
        ListModuleActivity screen = SignedInConference.settle(Robolectric.buildActivity(ListModuleActivity.class,
                ListModuleActivity.getStartIntent(component.context(), module)).setup().get());

        SignedInConference.tap(screen, "Dr. Mira Hansen");
        // Robolectric keeps started intents in a queue and getNextStartedActivity takes the
        // oldest. Reading the details intent here, before the assets button is pressed, keeps each
        // intent matched to its screen.
        Activity details = open(shadowOf(screen).getNextStartedActivity(), ItemDetailsActivity.class);
        assertTrue(SignedInConference.texts(details).toString(),
                SignedInConference.texts(details).toString().contains("Builds ports and protocols."));

        screen.findViewById(R.id.btnAssets).performClick();
        Activity assets = open(shadowOf(screen).getNextStartedActivity(), AssetsActivity.class);
        List<String> texts = SignedInConference.texts(assets);
        assertTrue(texts.toString(), texts.contains("Speaker guide") && texts.contains("Stage photo"));
    }

    @Test
    public void listsEachGroupByChoiceOnceAfterARotationAndLaterResumes() {
        ApplicationComponent component = SignedInConference.enterAndSyncAfresh();
        Module module = component.dataStore().findByKey(Module.class, 18L);
        ActivityController<ListModuleActivity> controller = Robolectric.buildActivity(ListModuleActivity.class,
                ListModuleActivity.getStartIntent(component.context(), module)).setup();
        SignedInConference.settle(controller.get());

        // recreate rebuilds the activity as a rotation would, and controller.get() then returns
        // the new instance. That is why settle is called on controller.get() each time rather than
        // on an earlier reference.
        controller.recreate();
        SignedInConference.settle(controller.get());
        // The extra pause and resume after recreation checks that resuming adds no repeated
        // entries to the spinner.
        controller.pause().resume();
        SignedInConference.settle(controller.get());

        // Name and Topic, as on a fresh start.
        Spinner groupBy = controller.get().findViewById(R.id.sprItemFilters);
        // Two entries means Name and the one Topic filter. A higher count would mean the choices
        // were added again on recreate or resume.
        assertEquals(2, groupBy.getAdapter().getCount());
    }

    /**
     * Checking the target class before building makes a wrong destination fail here with both
     * class names, rather than somewhere inside setup.
     */
    private static Activity open(Intent intent, Class<? extends Activity> expected) {
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return SignedInConference.settle(Robolectric.buildActivity(expected, intent).setup().get());
    }
}
