/*
 * Opens the org chart screen for one attendee. getStartIntent packs the attendee id and an
 * optional description field id into extras. On first creation onCreate reads them back and hands
 * them to an OrgChartFragment. onStart logs a screen view, and the Up button closes the screen.
 */
package com.lanvovia.anyevent.ui.orgchart;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.MenuItem;

import com.lanvovia.anyevent.data.model.Attendee;
import com.lanvovia.anyevent.ui.base.BaseConferenceActivity;
import com.lanvovia.anyevent.util.ActivityUtil;

public class OrgChartActivity extends BaseConferenceActivity {

    private static final String EXTRA_ATTENDEE_ID = "com.lanvovia.anyevent.ui.orgchart.ATTENDEE_ID";
    private static final String EXTRA_FIELD_ID = "com.lanvovia.anyevent.ui.orgchart.DESCRIPTION_FIELD_ID";

    /**
     * Builds an explicit intent restricted to this app's package. The boxed Long resolves to
     * putExtra(String, Serializable), so a null field id is stored as a null extra rather than
     * being unboxed.
     */
    public static Intent getStartIntent(@NonNull Context context,
                                        @NonNull Attendee attendee,
                                        @Nullable Long descriptionFieldId) {
        Intent intent = new Intent(context, OrgChartActivity.class);
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_ATTENDEE_ID, attendee.getId());
        intent.putExtra(EXTRA_FIELD_ID, descriptionFieldId);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        enableUpButton();

        // Only on first creation; after recreation the fragment manager restores the existing
        // fragment, and adding another would stack a duplicate.
        if (savedInstanceState == null) {
            Bundle arguments = getIntent().getExtras();
            // getLong yields 0 if the extra is absent.
            long attendeeId = arguments.getLong(EXTRA_ATTENDEE_ID);
            // the field id is optional and may have been stored as null
            Long fieldId = (Long) arguments.get(EXTRA_FIELD_ID);
            ActivityUtil.addFragment(
                    getSupportFragmentManager(),
                    OrgChartFragment.newInstance(attendeeId, fieldId)
            );
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs each time the screen becomes visible, with the activity title as the screen name.
        mAnalyticsLogger.logViewScreen(getTitle().toString(), null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up simply finishes this activity and returns to whatever is below it in the back
            // stack.
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
