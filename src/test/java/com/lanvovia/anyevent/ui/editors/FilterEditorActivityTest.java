/*
 * Drives the choice editor for a filter field from end to end. The test reads the Level filter
 * from the synced store and builds a colour filter field holding one stored choice. It then opens
 * the editor with the intent IntentUtil builds from the field and the filter. After checking the
 * title and the order of the listed choices, it taps the first two rows and accepts. Finally it
 * reads the chosen values back from the finishing screen's result intent.
 */
package com.lanvovia.anyevent.ui.editors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.lanvovia.anyevent.AppStarter;
import com.lanvovia.anyevent.data.model.FieldFilter;
import com.lanvovia.anyevent.data.model.FilterValue;
import com.lanvovia.anyevent.injection.component.ApplicationComponent;
import com.lanvovia.anyevent.modules.SignedInConference;
import com.lanvovia.anyevent.ui.views.ColorFilterEditorView;
import com.lanvovia.anyevent.util.IntentUtil;
import com.tipmedcom.cony.mobile.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The choices editor as a filter field opens it: the stored choice is ticked, the user changes it. */
@RunWith(RobolectricTestRunner.class)
public class FilterEditorActivityTest {
    @BeforeClass
    public static void startBackend() throws Exception {
        AppStarter.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        AppStarter.stopBackend();
    }

    @Test
    public void swappingTheTickedChoiceReturnsTheNewChoiceOnly() {
        ApplicationComponent component = SignedInConference.enterAndSync();
        // The filter is matched by its name, so the seeded filter must keep the name Level for
        // this lookup to find it.
        FieldFilter level = component.dataStore().select(FieldFilter.class).where(FieldFilter.NAME.eq("Level")).get().first();
        // The field's current value is one choice, id 1021 with the text Beginner. The result
        // later carries 1022 with Expert, so ids and texts are checked as pairs.
        FilterValue beginner = new FilterValue();
        beginner.setChoiceId(1021L);
        beginner.setValue("Beginner");
        ColorFilterEditorView field = new ColorFilterEditorView(RuntimeEnvironment.getApplication());
        field.setTitle("Level");
        field.setValue(new ArrayList<>(Collections.singletonList(beginner)));

        Activity screen = AppStarter.follow(IntentUtil.getFilterEditorIntent(RuntimeEnvironment.getApplication(), field, level));
        String shown = AppStarter.describe(screen);
        assertTrue(shown, shown.contains("Title: Level"));
        // Beginner must come before Expert in the described text. The taps below rely on that
        // order: Beginner sits at adapter position 0 and Expert at position 1.
        assertTrue(shown, shown.indexOf("Beginner") < shown.indexOf("Expert"));

        RecyclerView choices = screen.findViewById(R.id.rvTags);
        // Tapping position 0 drops the stored Beginner choice and tapping position 1 adds Expert,
        // so the accepted result must hold Expert alone. If Beginner stayed chosen, the size check
        // below would see 2.
        choices.findViewHolderForAdapterPosition(0).itemView.performClick();
        choices.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Accept finishes the screen and puts the chosen values into the result intent under the
        // extra key read below.
        shadowOf(screen).clickMenuItem(R.id.actionAccept);

        assertTrue(screen.isFinishing());
        Intent result = shadowOf(screen).getResultIntent();
        // The key is written out as a literal. If the activity used a different key, this lookup
        // would return null.
        List<FilterValue> values = result.getParcelableArrayListExtra("com.lanvovia.anyevent.ui.editors.extras.EXTRA_RESULT_VALUE");
        assertEquals(1, values.size());
        assertEquals(Long.valueOf(1022L), values.get(0).getChoiceId());
        assertEquals("Expert", values.get(0).getValue());
    }
}
