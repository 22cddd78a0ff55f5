/*
 * Hosts the update-post list of one module, passed in as a Parcelable Module extra. It adds an
 * UpdatePostListFragment in non-widget mode on first creation and logs module and screen events
 * each time it starts. It receives the title and update count from the fragment through
 * UpdatesTitleView and draws them in the custom toolbar title.
 */
package com.lanvovia.anyevent.ui.updates.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;

import com.lanvovia.anyevent.data.model.Module;
import com.lanvovia.anyevent.ui.base.BaseConferenceActivity;
import com.lanvovia.anyevent.ui.base.Palette;
import com.lanvovia.anyevent.ui.base.PaletteHolder;
import com.lanvovia.anyevent.util.ActivityUtil;
import com.lanvovia.anyevent.util.ViewUtil;
import com.tipmedcom.cony.mobile.R;

public class UpdatePostListActivity extends BaseConferenceActivity implements UpdatesTitleView {

    private static final String EXTRA_UPDATES_MODULE = "com.lanvovia.anyevent.extras.EXTRA_UPDATES_MODULE";

    @BindView(R.id.toolbarTitle)
    TextView mToolbarTitle;

    public static Intent getStartIntent(@NonNull Context context, @NonNull Module updatesModule) {
        Intent intent = new Intent(context, UpdatePostListActivity.class);
        intent.putExtra(EXTRA_UPDATES_MODULE, updatesModule);
        return intent;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_update_post_list;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Module updatesModule = getIntent().getParcelableExtra(EXTRA_UPDATES_MODULE);
        // On recreation the fragment manager restores the existing fragment, so adding only when
        // there is no saved state avoids a second copy.
        if (savedInstanceState == null) {
            ActivityUtil.addFragment(getSupportFragmentManager(),
                    UpdatePostListFragment.newInstance(updatesModule.getId(), false));
        }
        enableUpButton();
    }

    @Override
    protected void onStart() {
        super.onStart();
        Module updatesModule = getIntent().getParcelableExtra(EXTRA_UPDATES_MODULE);
        String name = updatesModule.getName();
        Long moduleId = updatesModule.getId();
        // Runs on every onStart, so returning to this screen logs both events again.
        mAnalyticsLogger.logModuleEvent("MODULE_UPDATES", moduleId, name);
        mAnalyticsLogger.logViewScreen(name, moduleId);
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        // The empty default title leaves mToolbarTitle as the only title text shown.
        setTitle("");
        mToolbarTitle.setTextColor(PaletteHolder.getPalette().getToolbarIconColor());
    }

    @Override
    public void setUpdateCount(int updateCount) {
        Palette palette = PaletteHolder.getPalette();
        // ViewUtil draws the counter using the palette's primary and toolbar icon colors.
        ViewUtil.addUpdateCounterToTextView(mToolbarTitle, updateCount,
                palette.getPrimaryColor(), palette.getToolbarIconColor());
    }

    @Override
    public void setUpdateTitle(@NonNull String title) {
        mToolbarTitle.setText(title);
    }

    @Override
    public void showModuleNotFound() {
        // No special action necessary.
    }
}
