/*
 * Hosts the conference carousel screen, reached by a normal start intent or a deep link. On a
 * fresh start, onCreate reads the sync flag and an optional deep-link conference id from the
 * intent and adds one ConferenceCardsFragment built from them. The remaining overrides log a
 * screen view on every start, make the toolbar transparent with a black drawer arrow, and report
 * the screen as outside any conference.
 */
package com.lanvovia.anyevent.ui.conferences;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;

import com.lanvovia.anyevent.deeplink.AppDeepLink;
import com.lanvovia.anyevent.ui.base.BaseNavigationDrawerActivity;
import com.lanvovia.anyevent.util.ActivityUtil;
import com.lanvovia.anyevent.util.ThemeManager;
import com.tipmedcom.cony.mobile.R;

@AppDeepLink
public class ConferenceCardsActivity extends BaseNavigationDrawerActivity {
    private static final String EXTRA_NEED_SYNC_CLONE =
            "com.lanvovia.anyevent.ui.conferences.extras.EXTRA_NEED_SYNC_CLONE";

    /**
     * Builds the intent that clears the current task and starts this activity as its new root.
     * needSyncClone is passed on to the fragment unchanged.
     */
    public static Intent getStartIntent(@NonNull Context context, boolean needSyncClone) {
        Intent intent = new Intent(context, ConferenceCardsActivity.class);
        intent.putExtra(EXTRA_NEED_SYNC_CLONE, needSyncClone);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }


    @Override
    protected int getLayoutResource() {
        return R.layout.activity_conference_cards;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setTitle("");

        // When the activity is recreated with saved state, the fragment manager restores the
        // earlier fragment. Adding another one here would stack a second carousel.
        if (savedInstanceState == null) {

            Intent intent = getIntent();

            // Defaults to true when the extra is absent, as in a deep-link launch, so a sync is
            // requested.
            boolean needSyncClone = intent.getBooleanExtra(EXTRA_NEED_SYNC_CLONE, true);
            boolean isDeepLink = intent.getBooleanExtra("is_deep_link_flag", false);
            if (isDeepLink) {
                // Deep links must carry "conf_id" as a numeric string. A null or non-numeric
                // value falls back to the plain cards screen.
                final String strConfId = intent.getExtras().getString("conf_id");
                final long confId;
                try {
                    // For example, "42" becomes 42, and the fragment then enters conference 42 on
                    // creation.
                    confId = Long.parseLong(strConfId);
                } catch (NumberFormatException e) {
                    ActivityUtil.addFragment(getSupportFragmentManager(),
                            ConferenceCardsFragment.newInstance(needSyncClone));
                    return;
                }
                ActivityUtil.addFragment(getSupportFragmentManager(),
                        ConferenceCardsFragment.newInstance(confId, needSyncClone));
            } else {
                ActivityUtil.addFragment(getSupportFragmentManager(),
                        ConferenceCardsFragment.newInstance(needSyncClone));
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        mAnalyticsLogger.logViewScreen("Carousel", null);
    }

    @Override
    protected void tintToolbarIcons(int toolbarColor) {
        super.tintToolbarIcons(toolbarColor);
        // Runs after the base tinting, so the drawer arrow ends up black whatever toolbar color
        // was passed in.
        ThemeManager.tintDrawable(
                getDrawer().getActionBarDrawerToggle().getDrawerArrowDrawable(),
                Color.BLACK
        );
    }

    @Override
    protected void tintToolbar() {
        super.tintToolbar();
        Toolbar toolbar = getToolbar();
        if (toolbar != null) {
            toolbar.setBackgroundResource(android.R.color.transparent);
        }
    }

    @Override
    protected boolean isWithinConference() {
        return false;
    }
}
