/*
 * Checks the keyword search of the resources list by calling the presenter held by the fragment in
 * R.id.fragmentContainer, then reading the texts the screen shows. The first test compares the
 * folder and first file shown for two matching keywords with an exact list. It then checks the
 * notices shown for a keyword with no match. The second test hides the PDF and image types through
 * the filter before searching, so only a folder-name match can keep the folder visible.
 */
package com.lanvovia.anyevent.ui.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.lanvovia.anyevent.AppStarter;
import com.lanvovia.anyevent.data.model.Module;
import com.lanvovia.anyevent.injection.component.ApplicationComponent;
import com.lanvovia.anyevent.modules.SignedInConference;
import com.tipmedcom.cony.mobile.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/**
 * The keyword search of the resources list (what the search field hands the presenter): a folder
 * whose name matches keeps all its files, otherwise files must match by name, and with no match
 * the empty notice shows. Keywords alone do not count as filtering.
 */
@RunWith(RobolectricTestRunner.class)
public class ResourcesListPresenterTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        // Started once for the class, so each test's enterAndSyncAfresh reaches a running backend.
        AppStarter.startBackend();
    }

    @Test
    public void searchMatchesFolderNamesThenFileNames() {
        ApplicationComponent component = SignedInConference.enterAndSyncAfresh();
        Module module = component.dataStore().findByKey(Module.class, 16L);
        ResourcesActivity screen = SignedInConference.settle(Robolectric.buildActivity(ResourcesActivity.class,
                ResourcesActivity.getStartIntent(component.context(), module)).setup().get());
        // Reads the presenter straight from the fragment's field; the cast requires the container
        // to hold a ResourcesListFragment.
        ResourcesListPresenter presenter = ((ResourcesListFragment) screen.getSupportFragmentManager()
                .findFragmentById(R.id.fragmentContainer)).mResourcesListPresenter;
        // Both notices are read from string resources so the checks match whatever text the screen
        // uses.
        String filtering = screen.getString(R.string.resource_filtering_enabled);
        String empty = screen.getString(R.string.resources_empty);

        // "HANDOUT" in capitals still finds the "Handouts" folder, so name matching ignores case,
        // and the folder keeps its file.
        assertEquals(Arrays.asList("Handouts", "Agenda (PDF)"), search(screen, presenter, "HANDOUT"));
        // "agenda" matches only the file's name, yet the folder is listed above it, so a file
        // match brings its folder along.
        assertEquals(Arrays.asList("Handouts", "Agenda (PDF)"), search(screen, presenter, "agenda"));
        // "programme" matches neither the folder nor its files, so search returns every text on
        // the screen instead of the two-entry slice.
        List<String> none = search(screen, presenter, "programme");
        assertTrue(none.toString(), none.contains(empty));
        // The filtering notice must stay off even though the keywords emptied the list.
        assertFalse(none.toString(), none.contains(filtering));
    }

    @Test
    public void aFolderWhoseNameMatchesStaysWhenTheTypeFilterHidesAllItsFiles() {
        ApplicationComponent component = SignedInConference.enterAndSyncAfresh();
        Module module = component.dataStore().findByKey(Module.class, 16L);
        ResourcesActivity screen = SignedInConference.settle(Robolectric.buildActivity(ResourcesActivity.class,
                ResourcesActivity.getStartIntent(component.context(), module)).setup().get());
        // The PDF and image switches are both turned off, which in this folder hides every file,
        // leaving the folder's name as its only match.
        shadowOf(screen).clickMenuItem(R.id.actionFilter);
        SignedInConference.settle(screen);
        screen.findViewById(R.id.swPdf).performClick();
        screen.findViewById(R.id.swImage).performClick();
        shadowOf(screen).clickMenuItem(android.R.id.home);
        SignedInConference.settle(screen);
        // The presenter is read only after the filter is applied, from the same fragment as
        // before.
        ResourcesListPresenter presenter = ((ResourcesListFragment) screen.getSupportFragmentManager()
                .findFragmentById(R.id.fragmentContainer)).mResourcesListPresenter;

        // Lowercase "handout" matches the folder name "Handouts".
        presenter.onSubmitSearch("handout");
        SignedInConference.settle(screen);

        List<String> texts = SignedInConference.texts(screen);
        assertTrue(texts.toString(), texts.contains("Handouts"));
        // The PDF file stays hidden although its folder matched, so the type filter still applies
        // inside a matching folder.
        assertFalse(texts.toString(), texts.contains("Agenda (PDF)"));
    }

    /** The folder and file names that the list shows for the keywords, the folder opened. */
    private static List<String> search(ResourcesActivity screen, ResourcesListPresenter presenter, String keywords) {
        // The search and a settle come first, so the texts reflect the new keywords.
        presenter.onSubmitSearch(keywords);
        SignedInConference.settle(screen);
        List<String> texts = SignedInConference.texts(screen);
        // When the folder shows, it is tapped to open and the folder name plus the next text are
        // taken, for example ["Handouts", "Agenda (PDF)"]. The folder name must be followed by at
        // least one text, or subList throws IndexOutOfBoundsException.
        if (texts.contains("Handouts")) {
            SignedInConference.tap(screen, "Handouts");
            SignedInConference.settle(screen);
            texts = SignedInConference.texts(screen);
            return texts.subList(texts.indexOf("Handouts"), texts.indexOf("Handouts") + 2);
        }
        // Without the folder every text is returned, so callers can look for notices such as the
        // empty one.
        return texts;
    }
}
