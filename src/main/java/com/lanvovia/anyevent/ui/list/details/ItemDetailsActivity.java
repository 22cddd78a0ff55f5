/*
 * Shows the details of one list item. A static builder packs the item and module ids into an
 * intent. On first creation the activity reads those ids back, logs the view and adds a details
 * fragment built from the same ids. When it is recreated with saved state it adds nothing, so the
 * fragment the framework restores is not duplicated.
 */
package com.lanvovia.anyevent.ui.list.details;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.lanvovia.anyevent.ui.base.BaseConferenceActivity;
import com.lanvovia.anyevent.util.ActivityUtil;

public class ItemDetailsActivity extends BaseConferenceActivity {

    private static final String EXTRA_ITEM_ID = "com.lanvovia.anyevent.ui.list.details.EXTRA_ITEM_ID";
    private static final String EXTRA_MODULE_ID = "com.tipmedcom.cony.mobile.EXTRA_MODULE_ID";

    /**
     * Both ids are stored as longs under the keys above, and showDetails reads them back with the
     * same keys.
     */
    public static Intent getStartIntent(@NonNull Context context, long itemId, long moduleId) {
        Intent i = new Intent(context, ItemDetailsActivity.class);
        i.putExtra(EXTRA_ITEM_ID, itemId);
        i.putExtra(EXTRA_MODULE_ID, moduleId);
        return i;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        enableUpButton();
        if (savedInstanceState == null) {
            showDetails();
        }
    }

    private void showDetails() {
        Bundle extras = getIntent().getExtras();
        // Nothing is logged or shown unless the item id is present; a missing module id reads as 0
        // from getLong.
        if (extras != null && extras.containsKey(EXTRA_ITEM_ID)) {
            final long itemId = extras.getLong(EXTRA_ITEM_ID);
            final long moduleId = extras.getLong(EXTRA_MODULE_ID);

            mAnalyticsLogger.logViewListItem(moduleId, itemId);

            ActivityUtil.addFragment(getSupportFragmentManager(),
                    ItemDetailsFragment.newInstance(itemId, moduleId));
        }
    }
}
