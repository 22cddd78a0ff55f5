/*
 * Opens the local area screen for module 19 after a fresh sync. It opens the filter drawer at the
 * end edge, picks the second category and closes the drawer, then checks that the listed places
 * belong to that category only. It then taps the first place, builds the details screen from the
 * intent that tap started, and checks one of the texts it shows. The drawer opens and closes
 * without animation.
 */
package com.lanvovia.anyevent.ui.localarea;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;

import com.lanvovia.anyevent.AppStarter;
import com.lanvovia.anyevent.data.model.Module;
import com.lanvovia.anyevent.injection.component.ApplicationComponent;
import com.lanvovia.anyevent.modules.SignedInConference;
import com.lanvovia.anyevent.ui.localarea.details.PlaceActivity;
import com.tipmedcom.cony.mobile.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The local area module (19 in the seed), opened as the dashboard opens it: a category picked in
 * the filter drawer loads its places from the server, and a place opens its details.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalAreaActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        AppStarter.startBackend();
    }

    @Test
    public void showsThePlacesOfThePickedCategoryAndOpensOne() {
        ApplicationComponent component = SignedInConference.enterAndSyncAfresh();
        Module module = component.dataStore().findByKey(Module.class, 19L);
        LocalAreaActivity screen = SignedInConference.settle(Robolectric.buildActivity(LocalAreaActivity.class,
                LocalAreaActivity.getStartIntent(component.context(), module)).setup().get());

        DrawerLayout drawer = screen.findViewById(R.id.filterDrawer);
        // Passing false skips the animation, so the drawer is open at once and the category list
        // can be tapped straight away.
        drawer.openDrawer(Gravity.END, false);
        // Categories are listed by name: Food, Hotels.
        SignedInConference.tap(screen.findViewById(R.id.rvPlaceCategories), 1);
        // Closed without animation like the opening, then settled, so the places loaded for the
        // picked category are on screen before they are read.
        drawer.closeDrawer(Gravity.END, false);
        SignedInConference.settle(screen);

        List<String> texts = SignedInConference.texts(screen);
        // The first place of the picked category must be listed with its number prefix. The place
        // from the other category must be absent from the whole joined text.
        assertTrue(texts.toString(), texts.contains("1. Hotel Elbblick"));
        assertFalse(texts.toString(), texts.toString().contains("Fischbrötchen Kai"));

        // Position 0 is the first listed place, and its details screen is built from the intent
        // this tap started.
        SignedInConference.tap(screen.findViewById(R.id.rvPlaces), 0);
        PlaceActivity details = SignedInConference.settle(Robolectric.buildActivity(PlaceActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get());
        assertTrue(SignedInConference.texts(details).toString(), SignedInConference.texts(details).contains("Kai 9"));
    }
}
