/*
 * Hosts the web link list screen for one module. getStartIntent packs the module id and name into
 * extras, and onCreate reads them back, sets the name as the title and adds a list fragment for
 * that id. onStart logs a module event and a screen view each time the screen becomes visible,
 * using the same id and name.
 */
package com.lanvovia.anyevent.modules.weblinks.presentation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.lanvovia.anyevent.ui.base.BaseConferenceActivity;
import com.lanvovia.anyevent.util.ActivityUtil;
import com.tipmedcom.cony.mobile.R;

public class WebLinkListActivity extends BaseConferenceActivity {

    /**
     * The extra keys here must match the ones read in onCreate, or the screen opens with id 0 and
     * no title.
     */
    public static Intent getStartIntent(@NonNull Context context, long moduleId, @NonNull String name) {
        return new Intent(context, WebLinkListActivity.class)
                .putExtra("com.lanvovia.anyevent.extras.EXTRA_WEB_LINKS_MODULE_ID", moduleId)
                .putExtra("com.lanvovia.anyevent.extras.EXTRA_WEB_LINKS_MODULE_NAME", name);
    }

    private long mModuleId;
    private String mModuleName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        // Without extras the fields keep their defaults, so the title is set to null and the
        // fragment is created for module id 0.
        if (extras != null) {
            mModuleId = extras.getLong("com.lanvovia.anyevent.extras.EXTRA_WEB_LINKS_MODULE_ID");
            mModuleName = extras.getString("com.lanvovia.anyevent.extras.EXTRA_WEB_LINKS_MODULE_NAME");
        }
        enableUpButton();
        setTitle(mModuleName);
        // A saved state means the fragment manager restores the existing fragment, so adding one
        // here again would stack a second list on top of it.
        if (savedInstanceState == null) {
            WebLinkListFragment webLinkListFragment = WebLinkListFragment.newInstance(mModuleId);
            ActivityUtil.addFragment(getSupportFragmentManager(), webLinkListFragment);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This runs on every start, so coming back to this screen from another one logs both
        // events again.
        mAnalyticsLogger.logModuleEvent("MODULE_WEBLINKS", mModuleId, mModuleName);
        mAnalyticsLogger.logViewScreen(mModuleName, mModuleId);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_base_with_scrolling_toolbar;
    }
}
