/*
 * Runs the conference dashboard as the passive view of DashboardPresenter. onCreate injects the
 * presenter, wires the bottom sheet, banner switcher, app bar and check-in button, then attaches
 * the view and calls loadData, and the presenter answers through the DashboardView callbacks.
 * showConference must come before setupBottomWidget and child-module navigation, because both read
 * the stored mConference. Banners rotate on a main-thread Handler that onStart restarts and onStop
 * cancels. Location permission results and beacon-zone entries become presenter calls, and sync
 * events from the base activity are forwarded to it.
 */
package com.lanvovia.anyevent.ui.dashboard;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.estimote.proximity_sdk.api.EstimoteCloudCredentials;
import com.estimote.proximity_sdk.api.ProximityObserver;
import com.estimote.proximity_sdk.api.ProximityObserverBuilder;
import com.estimote.proximity_sdk.api.ProximityZone;
import com.estimote.proximity_sdk.api.ProximityZoneBuilder;
import com.lanvovia.anyevent.data.model.Banner;
import com.lanvovia.anyevent.data.model.BannerImageType;
import com.lanvovia.anyevent.data.model.Conference;
import com.lanvovia.anyevent.data.model.DashboardType;
import com.lanvovia.anyevent.data.model.Disclaimer;
import com.lanvovia.anyevent.data.model.Module;
import com.lanvovia.anyevent.geofence.BeaconBackgroundService;
import com.lanvovia.anyevent.modules.attendeebadge.presentation.AttendeeBadgeActivity;
import com.lanvovia.anyevent.ui.base.BaseNavigationDrawerActivity;
import com.lanvovia.anyevent.ui.base.Palette;
import com.lanvovia.anyevent.ui.base.PaletteHolder;
import com.lanvovia.anyevent.ui.conferences.ConferenceCardsActivity;
import com.lanvovia.anyevent.ui.profile.CompleteRegistrationActivity;
import com.lanvovia.anyevent.ui.updates.list.UpdatePostListFragment;
import com.lanvovia.anyevent.ui.updates.list.UpdatesTitleView;
import com.lanvovia.anyevent.ui.views.HeaderTextView;
import com.lanvovia.anyevent.util.ActivityUtil;
import com.lanvovia.anyevent.util.DateUtil;
import com.lanvovia.anyevent.util.GlideApp;
import com.lanvovia.anyevent.util.NetworkUtil;
import com.lanvovia.anyevent.util.ViewUtil;
import com.tipmedcom.cony.mobile.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

/**
 * The conference's home screen: banner and header in a collapsing app bar, the module grid in
 * R.id.fragmentContainer, the optional bottom widget (an updates module or a disclaimer), and the
 * check-in button whose look the presenter's check-in state drives.
 */
public class DashboardActivity extends BaseNavigationDrawerActivity implements DashboardView,
        DashboardModulesFragment.ModuleCallbacks, UpdatesTitleView {

    /**
     * Tag of the welcome dialog, so showWelcomeMessage can see that one already exists (for
     * example after rotation) and not add a second.
     */
    private static final String TAG_WELCOME_DIALOG = "TAG_WELCOME_DIALOG";
    /**
     * Tag of the bottom widget fragment; setupBottomWidget adds a widget only while no fragment
     * with this tag exists.
     */
    private static final String TAG_BOTTOM_WIDGET = "TAG_BOTTOM_WIDGET";
    /** Request code the presenter uses for the check-in permission request. */
    static final int REQUEST_CODE_CHECK_IN = 13;
    /** Request code the presenter uses for the geofence permission request. */
    static final int REQUEST_CODE_GEOFENCE = 26;
    /** Banner interval used when the conference gives none, in seconds. */
    private static final int DEFAULT_BANNER_INTERVAL = 5;

    /**
     * Views from R.layout.activity_dashboard; they must be bound once super.onCreate returns,
     * since onCreate uses them right after it.
     */
    ViewGroup mBottomWidgetSheet;
    TextView mTvBottomWidgetTitle;
    ImageView mIvBottomWidgetArrow;
    AppBarLayout mAppBarLayout;
    ImageView mIvConferenceBanner;
    ImageView mIvConferenceBanner2;
    ImageSwitcher mSwBanner;
    HeaderTextView mHeaderTextView;
    CollapsingToolbarLayout mCollapsingToolbar;
    FrameLayout mBannerContainer;
    FrameLayout mFragmentContainer;
    CoordinatorLayout mClDashboard;
    FloatingActionButton mFabCheckIn;
    FrameLayout mFlCheckInFrame;
    TextView mTvCheckInLabel;
    TextView mTvCompleteCheckIn;
    ProgressBar mPbCheckIn;

    /**
     * Set by getActivityComponent().inject in onCreate and null before that, so nothing may call
     * the presenter earlier.
     */
    DashboardPresenter mDashboardPresenter;

    /**
     * Last conference passed to showConference; until then it is null, and setupBottomWidget hides
     * the sheet while onNavigateToChildModules does nothing.
     */
    @Nullable
    private Conference mConference;
    /**
     * Created in onCreate from mBottomWidgetSheet; onBackPressed checks it for null,
     * toggleBottomWidget does not.
     */
    private BottomSheetBehavior<ViewGroup> mBottomSheetBehavior;
    /**
     * Created while the activity is constructed on the main thread, so the banner runnable runs on
     * the UI thread and may touch views.
     */
    private final Handler mBannerHandler = new Handler();
    /**
     * Copy of the list from the last showBanners call; rotation runs only with two or more
     * entries.
     */
    private final List<Banner> mBanners = new ArrayList<>();
    private int mBannerIndex;
    /**
     * Delay between banners in milliseconds, set by showBanners; it stays 0 before then, but no
     * rotation is posted while the list is empty.
     */
    private long mBannerIntervalMillis;
    /**
     * Built once, on first use, by getProximityObserver and then reused.
     */
    @Nullable
    private ProximityObserver mProximityObserver;
    /**
     * Handle of the running beacon observation, or null when none runs; stopSearchBeacons stops it
     * and clears it.
     */
    @Nullable
    private ProximityObserver.Handler mProximityHandler;
    /**
     * The on-site snackbar while it is shown or queued; onDismissed resets it to null.
     */
    @Nullable
    private Snackbar mOnSiteSnackbar;

    /**
     * Moves to the next banner and reposts itself, so one post keeps the rotation going until
     * removeCallbacks. Example: with 3 banners, index 2 becomes (2 + 1) % 3 = 0 and wraps to the
     * first.
     */
    private final Runnable mShowNextBanner = new Runnable() {
        @Override
        public void run() {
            if (mBanners.size() > 1) {
                mBannerIndex = (mBannerIndex + 1) % mBanners.size();
                showBanner(mBanners.get(mBannerIndex));
                mBannerHandler.postDelayed(this, mBannerIntervalMillis);
            }
        }
    };

    /**
     * clearTask makes the dashboard the root of a new task, so Back leaves the app from it.
     */
    public static Intent getStartIntent(@NonNull Context context, boolean clearTask) {
        Intent intent = new Intent(context, DashboardActivity.class);
        if (clearTask) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        return intent;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_dashboard;
    }

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        getActivityComponent().inject(this);
        // An empty title keeps the toolbar text blank; the conference name goes to mHeaderTextView
        // in showConference.
        setTitle("");

        // BottomSheetBehavior.from throws IllegalArgumentException unless the sheet is a
        // CoordinatorLayout child with a bottom sheet behavior.
        mBottomSheetBehavior = BottomSheetBehavior.from(mBottomWidgetSheet);
        mBottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Settled states snap the arrow to 0 degrees when expanded and 180 in every other
                // state.
                mIvBottomWidgetArrow.setRotation(newState == BottomSheetBehavior.STATE_EXPANDED ? 0f : 180f);
            }

            // slideOffset runs from 0 (collapsed) to 1 (expanded) and goes negative toward hidden,
            // which is clamped to 0; for example 0.5 gives 180 × 0.5 = 90 degrees, and -0.3 keeps
            // 180.
            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                // The arrow points up while collapsed and down once expanded.
                mIvBottomWidgetArrow.setRotation(180f * (1f - Math.max(0f, slideOffset)));
            }
        });
        // Stays hidden until the presenter calls showBottomWidget, so a conference without a
        // widget never shows an empty sheet.
        mBottomWidgetSheet.setVisibility(View.GONE);

        // The switcher cross-fades between its two image views; showBanner always draws into the
        // hidden one.
        mSwBanner.setInAnimation(this, android.R.anim.fade_in);
        mSwBanner.setOutAnimation(this, android.R.anim.fade_out);

        // Expanded means fully open; any collapse reports false.
        mAppBarLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) ->
                mDashboardPresenter.onAppbarStateChanged(verticalOffset == 0));

        mFabCheckIn.setOnClickListener(v -> mDashboardPresenter.onCheckInClicked());
        // The button and its labels start hidden, and the presenter's check-in state reveals them
        // through the show methods.
        mFabCheckIn.hide();
        mTvCheckInLabel.setVisibility(View.GONE);
        mTvCompleteCheckIn.setVisibility(View.GONE);
        mPbCheckIn.setVisibility(View.GONE);

        // Attached before loadData, so the presenter has a view to call back when data arrives.
        mDashboardPresenter.attachView(this);
        // getDefaultAdapter returns null on a device without Bluetooth, and the presenter then
        // gets false.
        mDashboardPresenter.setBluetoothAdapterExist(BluetoothAdapter.getDefaultAdapter() != null);
        mDashboardPresenter.loadData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The screen view carries the current conference id, or null when none is set.
        mAnalyticsLogger.logViewScreen("Dashboard", mDataManager.checkCurrentConferenceId()
                ? mDataManager.getCurrentConferenceId() : null);
        // Restarts the rotation that onStop cancelled; before the first showBanners the list is
        // empty and nothing is posted.
        startBannerRotation();
    }

    @Override
    protected void onStop() {
        // Stops rotation while the screen is invisible, so banners don't switch or load images in
        // the background.
        mBannerHandler.removeCallbacks(mShowNextBanner);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Beacon observation is stopped before the presenter is detached, so it ends together with
        // the screen.
        stopSearchBeacons();
        mDashboardPresenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onSyncEnded(long conferenceId) {
        super.onSyncEnded(conferenceId);
        // Sync results go to the presenter after the base activity has handled them.
        mDashboardPresenter.onSyncEnded(conferenceId);
    }

    @Override
    public void onSyncError(@Nullable Exception e) {
        super.onSyncError(e);
        mDashboardPresenter.onSyncFailed(e);
    }

    @Override
    public void onBackPressed() {
        // An expanded bottom sheet takes Back first and collapses; only otherwise does the
        // activity handle Back.
        if (mBottomSheetBehavior != null
                && mBottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result counts, because each request here asks for one permission; an
        // empty array, as from a cancelled request, counts as denied and nothing happens.
        boolean granted = grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        if (!granted) {
            return;
        }
        if (requestCode == REQUEST_CODE_CHECK_IN) {
            mDashboardPresenter.startCheckInState();
        } else if (requestCode == REQUEST_CODE_GEOFENCE) {
            // A geofence grant starts geofences first and then beacon scanning.
            mDashboardPresenter.addGeofences();
            mDashboardPresenter.startBeaconScanning();
        }
    }

    /**
     * Bound to the bottom widget header in DashboardActivity_ViewBinding.
     */
    void toggleBottomWidget() {
        // Any state other than expanded (collapsed, dragging, settling) expands the sheet;
        // expanded collapses it.
        if (mBottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        } else {
            mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    //region DashboardView

    @Override
    public void showError(@NonNull String message) {
        ActivityUtil.showSnackbar(mClDashboard, message);
    }

    @Override
    public void requestLocationPermissions(int requestCode) {
        String permission = Manifest.permission.ACCESS_FINE_LOCATION;
        // When the permission is already granted, the result is fed straight into
        // onRequestPermissionsResult as granted, so both paths reach the same presenter call.
        if (checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            onRequestPermissionsResult(requestCode, new String[]{permission},
                    new int[]{PackageManager.PERMISSION_GRANTED});
        } else {
            requestPermissions(new String[]{permission}, requestCode);
        }
    }

    @Override
    public void showIconAttendeeConferenceBadge() {
        mFabCheckIn.setImageResource(R.drawable.ic_badge_24dp);
    }

    @Override
    public void showIconCheckIn() {
        mFabCheckIn.setImageResource(R.drawable.ic_check_in_black_24dp);
    }

    @Override
    public void navigateToAttendeeConferenceBadgeView() {
        startActivity(AttendeeBadgeActivity.getStartIntent(this));
    }

    @Override
    public void showLoading() {
        ActivityUtil.addFragment(getSupportFragmentManager(), LoadingFragment.newInstance());
    }

    @Override
    public void navigateToCompleteRegistration(long conferenceId) {
        startActivity(CompleteRegistrationActivity.getStartIntent(this, conferenceId));
        // Finished so that Back from registration does not return here.
        finish();
    }

    @Override
    public void navigateToConferenceCards(boolean clearBackStack) {
        Intent intent = ConferenceCardsActivity.getStartIntent(this, true);
        if (!clearBackStack) {
            // getStartIntent clears the task; without clearing, the cards go on top of it.
            intent.setFlags(0);
        }
        startActivity(intent);
        finish();
    }

    @Override
    public void showOnSiteCheckInNotification() {
        // While one on-site snackbar is shown or queued, further calls do nothing, so they never
        // stack.
        if (mOnSiteSnackbar != null && mOnSiteSnackbar.isShownOrQueued()) {
            return;
        }
        // LENGTH_INDEFINITE keeps it up until the user acts on it or it is dismissed.
        mOnSiteSnackbar = Snackbar.make(mClDashboard, R.string.dashboard_on_site_check_in_message,
                Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.dashboard_on_site_check_in_action,
                        v -> mDashboardPresenter.onSiteClicked())
                .addCallback(new Snackbar.Callback() {
                    @Override
                    public void onDismissed(Snackbar snackbar, int event) {
                        mOnSiteSnackbar = null;
                        // A tap on the action is handled by onSiteClicked, and a replacement by
                        // another snackbar is not a user close, so only the other dismiss kinds,
                        // such as a swipe, report it closed.
                        if (event != DISMISS_EVENT_ACTION && event != DISMISS_EVENT_CONSECUTIVE) {
                            mDashboardPresenter.onSiteCheckInNotificationClosed();
                        }
                    }
                });
        mOnSiteSnackbar.show();
    }

    @Override
    public void stopConferenceCheckInScan(@NonNull Conference conference) {
        // Both calls use the conference id: the check-in notification for that conference is
        // removed and its background beacon service stops.
        BeaconBackgroundService.clearCheckInConferenceNotification(this, conference.getId());
        BeaconBackgroundService.stopService(this, conference.getId());
    }

    @Override
    public void showCheckInButton() {
        mFlCheckInFrame.setVisibility(View.VISIBLE);
        // The frame is made visible as well, since the button sits inside it.
        mFabCheckIn.show();
    }

    @Override
    public void hideCheckInButton() {
        mFabCheckIn.hide();
    }

    @Override
    public void setCheckInOptionEnabled(boolean enabled) {
        mFabCheckIn.setEnabled(enabled);
        // A disabled button is drawn at 50% opacity.
        mFabCheckIn.setAlpha(enabled ? 1f : 0.5f);
    }

    @Override
    public void showCompleteCheckInLabel() {
        mTvCompleteCheckIn.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideCompleteCheckInLabel() {
        mTvCompleteCheckIn.setVisibility(View.GONE);
    }

    @Override
    public void showCheckInLabel() {
        mTvCheckInLabel.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideCheckInLabel() {
        mTvCheckInLabel.setVisibility(View.GONE);
    }

    @Override
    public void showSearchBeaconsProgress() {
        mPbCheckIn.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideSearchBeaconsProgress() {
        mPbCheckIn.setVisibility(View.GONE);
    }

    @Override
    public void startSearchBeacons(@NonNull String tag) {
        // Any earlier observation is stopped first, so at most one zone is observed at a time.
        stopSearchBeacons();
        // The zone matches beacons with the given tag, and onEnter fires when one comes within
        // range.
        ProximityZone zone = new ProximityZoneBuilder()
                .forTag(tag)
                .inCustomRange(20)
                .onEnter(context -> {
                    Timber.d("Beacons of %s found", context.getTag());
                    // The presenter is reached through runOnUiThread, so it and the views it
                    // drives run on the main thread.
                    runOnUiThread(() -> mDashboardPresenter.onBeaconsFounded());
                    // A null return fills the callback's required return value.
                    return null;
                })
                .build();
        // startObserving returns the handle that stopSearchBeacons stops later.
        mProximityHandler = getProximityObserver().startObserving(Collections.singletonList(zone));
    }

    @Override
    public void stopSearchBeacons() {
        // The handle is null after a stop or before any start, so repeated calls do nothing.
        if (mProximityHandler != null) {
            mProximityHandler.stop();
            mProximityHandler = null;
        }
    }

    @Override
    public void showConference(@NonNull Conference conference) {
        // Stored for setupBottomWidget and onNavigateToChildModules, which read it later.
        mConference = conference;
        mHeaderTextView.setTitle(conference.getName());
        mHeaderTextView.setSubtitle(DateUtil.formatDateRange(this, conference.getStart(), conference.getEnd()));
        // The toolbar scrims, the banner background and the check-in tint all come from the app
        // palette.
        Palette palette = PaletteHolder.getPalette();
        mCollapsingToolbar.setContentScrimColor(palette.getPrimaryColor());
        mCollapsingToolbar.setStatusBarScrimColor(palette.getDarkPrimaryColor());
        mBannerContainer.setBackgroundColor(palette.getPrimaryColor());
        mFabCheckIn.setBackgroundTintList(android.content.res.ColorStateList.valueOf(palette.getAccentColor()));
    }

    @Override
    public void showWelcomeMessage(@Nullable CharSequence message) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager.findFragmentByTag(TAG_WELCOME_DIALOG) == null) {
            WelcomeDialogFragment.newInstance(message).show(fragmentManager, TAG_WELCOME_DIALOG);
        }
    }

    @Override
    public void showInitialSyncFailedDialog(@Nullable Exception ex) {
        // R.string.error_java_net_error is passed to NetworkUtil as the fallback text.
        String message = NetworkUtil.getErrorMessage(ex, getString(R.string.error_java_net_error));
        // The dialog is not cancelable, so only OK closes it, and OK always reports
        // onInitialSyncFailedDialogClosed.
        new AlertDialog.Builder(this)
                .setTitle(R.string.dashboard_initial_sync_failed_title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok,
                        (dialog, which) -> mDashboardPresenter.onInitialSyncFailedDialogClosed())
                .show();
    }

    @Override
    public void setupBottomWidget() {
        Conference conference = mConference;
        // No conference yet, the widget switched off, or no widget type: in each case the sheet is
        // hidden.
        if (conference == null || !conference.isDashboardDisplayWidget()
                || conference.getDashboardWidgetType() == null) {
            hideBottomWidget();
            return;
        }
        Fragment widget = null;
        // An updates widget needs a module id; its title arrives later through setUpdateTitle.
        if (DashboardType.UPDATE_MODULE.equals(conference.getDashboardWidgetType())) {
            Long moduleId = conference.getDashboardUpdatesModuleId();
            if (moduleId != null) {
                widget = UpdatePostListFragment.newInstance(moduleId, true);
            }
        } else if (DashboardType.DISCLAIMER.equals(conference.getDashboardWidgetType())) {
            // A disclaimer widget needs a matching disclaimer with non-empty text, and its title
            // is set here.
            Disclaimer disclaimer = findDisclaimer(conference);
            if (disclaimer != null && !TextUtils.isEmpty(disclaimer.getText())) {
                mTvBottomWidgetTitle.setText(disclaimer.getTitle());
                widget = DisclaimerFragment.newInstance(disclaimer.getText());
            }
        }
        // Also reached when the widget type matches neither case.
        if (widget == null) {
            hideBottomWidget();
            return;
        }
        // Replaced once per screen; later reloads keep the widget that is already there.
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager.findFragmentByTag(TAG_BOTTOM_WIDGET) == null) {
            ActivityUtil.addFragment(fragmentManager, widget, R.id.bottomWidgetContainer, false, TAG_BOTTOM_WIDGET);
        }
        // The sheet is still GONE here; only a later showBottomWidget call makes it visible.
        mDashboardPresenter.checkBottomWidgetAvailable();
    }

    @Override
    public void showBottomWidget() {
        mBottomWidgetSheet.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideBottomWidget() {
        mBottomWidgetSheet.setVisibility(View.GONE);
    }

    @Override
    public void showModules(@NonNull Conference conference) {
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        // The grid stays when it is already shown, so a reload after sync keeps open folders.
        if (!(current instanceof DashboardModulesFragment)) {
            ActivityUtil.addFragment(getSupportFragmentManager(),
                    DashboardModulesFragment.newInstance(conference, null));
        }
    }

    @Override
    public void showBanners(@NonNull List<Banner> banners, int animationInterval, @ColorInt int textColor) {
        mHeaderTextView.setTextColor(textColor);
        // The banners are copied, so later changes to the caller's list do not affect the
        // rotation.
        mBanners.clear();
        mBanners.addAll(banners);
        mBannerIndex = 0;
        // An interval of 0 or below falls back to 5 seconds; for example 3 gives 3000 ms and 0
        // gives 5000 ms.
        int interval = animationInterval > 0 ? animationInterval : DEFAULT_BANNER_INTERVAL;
        mBannerIntervalMillis = TimeUnit.SECONDS.toMillis(interval);
        // Expects a non-empty list; get(0) on an empty one throws IndexOutOfBoundsException.
        showBanner(mBanners.get(0));
        startBannerRotation();
    }

    //endregion

    //region ModuleCallbacks

    @Override
    public void onBackClick() {
        getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onNavigateToChildModules(@NonNull Module parentModule) {
        // Without a conference from showConference the request is ignored.
        if (mConference != null) {
            ActivityUtil.addFragment(getSupportFragmentManager(),
                    DashboardModulesFragment.newInstance(mConference, parentModule), true);
        }
    }

    //endregion

    //region UpdatesTitleView

    @Override
    public void setUpdateTitle(@NonNull String title) {
        mTvBottomWidgetTitle.setText(title);
    }

    @Override
    public void setUpdateCount(int count) {
        Palette palette = PaletteHolder.getPalette();
        // The count is drawn into the title text in the palette's primary and toolbar icon
        // colours.
        ViewUtil.addUpdateCounterToTextView(mTvBottomWidgetTitle, count,
                palette.getPrimaryColor(), palette.getToolbarIconColor());
    }

    @Override
    public void showModuleNotFound() {
        // A missing updates module hides the whole sheet.
        hideBottomWidget();
    }

    //endregion

    @Nullable
    private Disclaimer findDisclaimer(@NonNull Conference conference) {
        Long disclaimerId = conference.getDashboardDisclaimerId();
        List<Disclaimer> disclaimers = conference.getDisclaimers();
        // A missing id or list gives no disclaimer.
        if (disclaimerId == null || disclaimers == null) {
            return null;
        }
        for (Disclaimer disclaimer : disclaimers) {
            // Objects.equals compares the ids by value, where == on boxed Long values would
            // compare references.
            if (Objects.equals(disclaimer.getId(), disclaimerId)) {
                return disclaimer;
            }
        }
        return null;
    }

    private void startBannerRotation() {
        // Any pending step is cancelled first, so onStart and showBanners never leave two chains
        // running, which would switch banners twice as often.
        mBannerHandler.removeCallbacks(mShowNextBanner);
        if (mBanners.size() > 1) {
            mBannerHandler.postDelayed(mShowNextBanner, mBannerIntervalMillis);
        }
    }

    /**
     * Draws the banner into the switcher's hidden image and switches to it: the custom image, or
     * the banner colour.
     */
    private void showBanner(@NonNull Banner banner) {
        // The switcher's currently hidden child; showNext then fades it in.
        ImageView next = (ImageView) mSwBanner.getNextView();
        if (BannerImageType.CUSTOM.equals(banner.getImageType())
                && !TextUtils.isEmpty(banner.getBackgroundImageUrl())) {
            // Glide loads asynchronously, so the image may appear after the fade has started.
            GlideApp.with(this)
                    .load(banner.getBackgroundImageUrl())
                    .centerCrop()
                    .into(next);
        } else {
            // Clearing cancels any earlier load into this view, which could otherwise finish later
            // and cover the colour.
            GlideApp.with(this).clear(next);
            next.setImageDrawable(new ColorDrawable(banner.getBackgroundColor()));
        }
        mSwBanner.showNext();
    }

    @NonNull
    private ProximityObserver getProximityObserver() {
        // Built on first use only; the application context keeps the observer from holding this
        // activity.
        if (mProximityObserver == null) {
            mProximityObserver = new ProximityObserverBuilder(getApplicationContext(),
                    new EstimoteCloudCredentials("YOUR_ESTIMOTE_APP_ID", "YOUR_ESTIMOTE_APP_TOKEN"))
                    .onError(error -> {
                        // Observer errors are only logged.
                        Timber.e(error);
                        return null;
                    })
                    .withBalancedPowerMode()
                    .withEstimoteSecureMonitoringDisabled()
                    .withTelemetryReportingDisabled()
                    .build();
        }
        return mProximityObserver;
    }
}
