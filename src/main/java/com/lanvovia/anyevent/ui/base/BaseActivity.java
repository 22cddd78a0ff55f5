/*
 * Base activity that gives each screen an id that survives recreation through saved state and uses
 * it to keep a Dagger ConfigPersistentComponent in a static map. The component is reused across
 * configuration changes and dropped only when the activity is destroyed for good. onCreate sets
 * the theme before super.onCreate, then runs injection before the access token check and theme
 * setup, which read injected fields. It then sets the content view, binds views, looks up the
 * toolbar and subscribes to sync actions, and onDestroy undoes the subscription. The palette from
 * PaletteHolder drives the theme, toolbar, status bar and menu icon tints. Sync start and end are
 * passed to the BaseFragment in fragmentContainer, and sync errors repeat the token and
 * temporary-password checks.
 */
package com.lanvovia.anyevent.ui.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.support.v4.app.Fragment;
import android.support.v4.util.LongSparseArray;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.ButterKnife;

import com.lanvovia.anyevent.AnyEventApplication;
import com.lanvovia.anyevent.analytics.AnalyticsLogger;
import com.lanvovia.anyevent.data.DataManager;
import com.lanvovia.anyevent.injection.component.ActivityComponent;
import com.lanvovia.anyevent.injection.component.ConfigPersistentComponent;
import com.lanvovia.anyevent.injection.component.DaggerConfigPersistentComponent;
import com.lanvovia.anyevent.injection.module.ActivityModule;
import com.lanvovia.anyevent.sync.SyncActions;
import com.lanvovia.anyevent.ui.profile.ChangePasswordActivity;
import com.lanvovia.anyevent.ui.splash.SplashActivity;
import com.lanvovia.anyevent.util.ColorUtil;
import com.lanvovia.anyevent.util.ThemeManager;
import com.tipmedcom.cony.mobile.R;

import java.util.concurrent.atomic.AtomicLong;

import javax.inject.Inject;

import timber.log.Timber;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public abstract class BaseActivity extends AppCompatActivity implements SyncActionsListener {

    private static final String KEY_ACTIVITY_ID = "KEY_ACTIVITY_ID";

    /**
     * Shared by every instance in the process, starting at 0.
     */
    private static final AtomicLong NEXT_ID = new AtomicLong(0);

    // Keeps components alive across configuration changes, keyed by activity id
    private static final LongSparseArray<ConfigPersistentComponent> COMPONENTS_MAP = new LongSparseArray<>();

    private ActivityComponent mActivityComponent;
    /**
     * Key into COMPONENTS_MAP. It is restored from saved state so a recreated activity finds its
     * earlier component.
     */
    private long mActivityId;

    private Toolbar mToolbar;

    @Inject protected ThemeManager mThemeManager;
    @Inject protected AnalyticsLogger mAnalyticsLogger;
    @Inject protected DataManager mDataManager;

    /**
     * Created in onCreate, then unsubscribed and nulled in onDestroy.
     */
    private BroadcastReceiver mSyncReceiver;

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        // Every view inflated through this activity is built by ThemeManager, so mThemeManager
        // must already be injected when setContentView runs.
        return mThemeManager.onCreateView(parent, name, context, attrs);
    }

    @Override
    public void onSyncStarted(long conferenceId) {
        Timber.v("onSyncStarted conferenceId=%s", conferenceId);
        // Only the fragment in fragmentContainer is told, and only if it extends BaseFragment.
        Fragment f = getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        if (f instanceof BaseFragment) {
            ((BaseFragment) f).onSyncStarted(conferenceId);
        }

    }

    @Override
    public void onSyncEnded(long conferenceId) {
        Timber.v("onSyncEnded conferenceId=%s", conferenceId);
        Fragment f = getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        // The end of a sync maps to onSyncCompleted on the fragment.
        if (f instanceof BaseFragment) {
            ((BaseFragment) f).onSyncCompleted(conferenceId);
        }
    }

    @Override
    public void onSyncError(@Nullable Exception e) {
        Timber.v(e,"onSyncError");
        // The only reaction to an error is the repeated token and temporary-password check, which
        // may leave this screen.
        checkAccessToken();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The theme has to be applied before super.onCreate for the window and inflated views to
        // use it.
        setTheme(getThemeId());
        super.onCreate(savedInstanceState);

        // A fresh launch takes the next counter value (0, then 1, ...), while a recreated activity
        // reuses its saved id.
        mActivityId = savedInstanceState != null ?
                savedInstanceState.getLong(KEY_ACTIVITY_ID) : NEXT_ID.getAndIncrement();
        // Ids given out later in this process must stay above a restored one.
        for (long next = NEXT_ID.get(); next <= mActivityId; next = NEXT_ID.get()) {
            // Compare-and-set retry: if another thread moved NEXT_ID in between, the loop rereads
            // it and stops once NEXT_ID is above the id. For example, restored id 7 with NEXT_ID 3
            // sets it to 8.
            if (NEXT_ID.compareAndSet(next, mActivityId + 1)) break;
        }

        // Must come before injection, since getActivityComponent returns the component built here.
        initConfigPersistentComponent();
        getActivityComponent().inject(this);

        // Starting the splash screen does not finish this activity, so the rest of onCreate still
        // runs.
        checkAccessToken();

        setupThemeManager();

        setContentView(getLayoutResource());
        // Binding needs the inflated layout, so it must follow setContentView.
        ButterKnife.bind(this);

        initToolbar();

        mSyncReceiver = new SyncActionsReceiver(this);
        // Registers SyncActionsReceiver, which reports to this activity's SyncActionsListener
        // methods.
        SyncActions.subscribe(this, mSyncReceiver);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Tinting runs on every start, so palette changes apply when the screen comes back.
        tintToolbarIcons(getToolbarIconsColor());
        tintToolbar();
    }

    @Override
    protected void onDestroy() {
        SyncActions.unsubscribe(this, mSyncReceiver);
        mSyncReceiver = null;
        // On a configuration change the component stays in the static map for the new instance.
        // Otherwise it is removed, since nothing would reuse it.
        if (!isChangingConfigurations()) {
            Timber.i("Clearing ConfigPersistentComponent id=%d", mActivityId);
            COMPONENTS_MAP.remove(mActivityId);
        }
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The saved id lets the recreated instance find the same component.
        outState.putLong(KEY_ACTIVITY_ID, mActivityId);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply fonts to inflated views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        Palette palette = PaletteHolder.getPalette();
        // Runs each time the menu is prepared, so newly added items are tinted too.
        tintMenuIcons(menu, palette.getToolbarIconColor());
        return super.onPrepareOptionsMenu(menu);
    }

    public ActivityComponent getActivityComponent() {
        return mActivityComponent;
    }

    @CallSuper
    protected void tintMenuIcons(@NonNull Menu menu, @ColorInt int color) {
        for (int i=0; i<menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            ThemeManager.tintMenuIcon(item, color);
        }

    }

    protected void checkAccessToken() {
        if (needCheckAccessToken()) {
            // A null or empty token starts the splash screen; otherwise the temporary-password
            // check follows.
            if (TextUtils.isEmpty(mDataManager.getAccessToken())) {
                startSplashActivity();
            } else {
                checkTempPassword();
            }
        }
    }

    protected void checkTempPassword() {
        if (needCheckTempPassword()) {
            if (mDataManager.hasTempPassword()) {
                // This screen is finished after the password change screen starts, so it is not
                // left behind it.
                startActivity(ChangePasswordActivity.getStartIntent(this, true));
                finish();
            }
        }
    }

    /**
     * A single palette font is used for title, expanded title and content, and the toolbar icon
     * color for both title colors.
     */
    protected void setupThemeManager() {
        Palette palette = PaletteHolder.getPalette();
        String font = palette.getFont();
        mThemeManager.setTitleFont(font);
        mThemeManager.setExpandedTitleFont(font);
        mThemeManager.setContentFont(font);
        int textColor = palette.getToolbarIconColor();
        mThemeManager.setTitleColor(textColor);
        mThemeManager.setExpandedTitleColor(textColor);
    }

    @CallSuper
    protected void tintToolbarIcons(@ColorInt int color) {
        if (mToolbar != null) {
            // Only the overflow and navigation icons are tinted; menu items are handled in
            // onPrepareOptionsMenu.
            ThemeManager.tintDrawable(mToolbar.getOverflowIcon(), color);
            ThemeManager.tintDrawable(mToolbar.getNavigationIcon(), color);
        }
    }

    @ColorInt
    protected int getToolbarIconsColor() {
        return PaletteHolder.getPalette().getToolbarIconColor();
    }

    @CallSuper
    protected void tintToolbar() {
        if (mToolbar != null) {
            Palette palette = PaletteHolder.getPalette();
            mToolbar.setBackgroundColor(palette.getPrimaryColor());
        }
        // The status bar is colored even when the layout has no toolbar.
        getWindow().setStatusBarColor(PaletteHolder.getPalette().getDarkPrimaryColor());
    }

    @Nullable
    protected Toolbar getToolbar() {
        return mToolbar;
    }

    protected void enableUpButton() {
        // Resource 0 makes the action bar use the theme's default up indicator.
        enableUpButton(0);
    }

    protected void enableUpButton(@DrawableRes int resId) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(resId);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @CallSuper
    protected void initToolbar() {
        // Null when the layout has no toolbar view; the tint methods then skip it.
        mToolbar = findViewById(R.id.toolbar);
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
        }
    }

    @StyleRes
    protected int getThemeId() {
        // A primary color that needs dark contrast selects the dark theme variant.
        return ColorUtil.needUseDarkColor(PaletteHolder.getPalette().getPrimaryColor()) ?
                R.style.AppTheme_Dark : R.style.AppTheme;
    }

    private void initConfigPersistentComponent() {
        final ConfigPersistentComponent configPersistentComponent;
        // A missing entry means a fresh launch or a previous instance destroyed for good, so a new
        // component is built.
        if (COMPONENTS_MAP.get(mActivityId) == null) {
            Timber.i("Creating new ConfigPersistentComponent id=%d", mActivityId);
            configPersistentComponent = DaggerConfigPersistentComponent.builder()
                    .applicationComponent(AnyEventApplication.get(this).getComponent())
                    .build();
            COMPONENTS_MAP.put(mActivityId, configPersistentComponent);
        } else {
            Timber.i("Reusing ConfigPersistentComponent id=%d", mActivityId);
            configPersistentComponent = COMPONENTS_MAP.get(mActivityId);
        }
        // A new ActivityComponent is made on every onCreate, while its parent may be reused.
        mActivityComponent = configPersistentComponent.activityComponent(new ActivityModule());
    }

    private void startSplashActivity() {
        Intent intent = SplashActivity.getStartIntent(this);
        startActivity(intent);
    }

    @LayoutRes
    protected int getLayoutResource() {
        return R.layout.activity_base;
    }

    /**
     * Subclasses return false to skip the token check and the temporary-password check it leads
     * to.
     */
    protected boolean needCheckAccessToken() {
        return true;
    }

    /**
     * Subclasses return false to skip only the temporary-password redirect.
     */
    protected boolean needCheckTempPassword() {
        return true;
    }
}
