package com.lanvovia.anyevent.ui.list.items;

import static org.junit.Assert.assertEquals;

import android.widget.Spinner;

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
 * Grouping the list module's items by a filter (its "Topic" in the seed: Mira has "Ports", Jonas
 * none): items go under the header of their choice and items without one under "Other", last; a
 * search keeps that grouping and drops the groups left empty.
 */
@RunWith(RobolectricTestRunner.class)
public class ItemsPresenterTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        AppStarter.startBackend();
    }

    @Test
    public void groupsByTheChosenFilterAlsoWhileSearching() {
        ApplicationComponent component = SignedInConference.enterAndSyncAfresh();
        Module module = component.dataStore().findByKey(Module.class, 18L);
        ListModuleActivity screen = SignedInConference.settle(Robolectric.buildActivity(ListModuleActivity.class,
                ListModuleActivity.getStartIntent(component.context(), module)).setup().get());
        assertEquals(Arrays.asList("Name", "Dr. Mira Hansen", "Jonas Berg"), shown(screen, "Name", 3));

        Spinner groupBy = screen.findViewById(R.id.sprItemFilters);
        groupBy.setSelection(1);
        SignedInConference.settle(screen);
        assertEquals(Arrays.asList("Topic", "Ports", "Dr. Mira Hansen", "Other"), shown(screen, "Topic", 4));

        screen.mPresenter.onSubmitSearch("berg");
        SignedInConference.settle(screen);
        assertEquals(Arrays.asList("Topic", "Other", "Jonas Berg", "Downloads"), shown(screen, "Topic", 4));
    }

    /** The texts that the screen shows from the group-by choice on. */
    private static List<String> shown(ListModuleActivity screen, String from, int count) {
        List<String> texts = SignedInConference.texts(screen);
        int start = texts.indexOf(from);
        return texts.subList(start, Math.min(texts.size(), start + count));
    }
}
