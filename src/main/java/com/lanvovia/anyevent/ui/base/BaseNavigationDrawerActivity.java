/*
 * Base screen that wraps any subclass activity in a navigation drawer with an account header, menu
 * items and two footers, and acts as the view for two injected presenters. onCreate injects
 * dependencies, attaches both presenters, builds the drawer, wires the footer text views and
 * inserts the extra items. onStart reloads the user and starts attendee tracking, onStop stops
 * tracking, and onDestroy detaches the presenters. Drawer clicks are dispatched by item identifier
 * to the presenters, to a sync, or to new activities. Presenter callbacks come back through the
 * view methods to show dialogs, snackbars, the user header or navigation, and sync callbacks
 * refresh the conference items and the last-refresh footer text.
 */
package com.lanvovia.anyevent.ui.base;

import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.graphics.drawable.DrawerArrowDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvovia.anyevent.data.model.User;
import com.lanvovia.anyevent.modules.browser.presentation.BrowserActivity;
import com.lanvovia.anyevent.sync.SyncActions;
import com.lanvovia.anyevent.ui.conferences.ConferenceCardsActivity;
import com.lanvovia.anyevent.ui.profile.EditProfileActivity;
import com.lanvovia.anyevent.ui.settings.SettingsActivity;
import com.lanvovia.anyevent.ui.splash.SplashActivity;
import com.lanvovia.anyevent.util.ActivityUtil;
import com.lanvovia.anyevent.util.DateUtil;
import com.lanvovia.anyevent.util.DeviceUtil;
import com.lanvovia.anyevent.util.GlideApp;
import com.lanvovia.anyevent.util.ThemeManager;
import com.lanvovia.anyevent.util.ViewUtil;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.mikepenz.materialdrawer.AccountHeader;
import com.mikepenz.materialdrawer.AccountHeaderBuilder;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.ProfileDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IProfile;
import com.tipmedcom.cony.mobile.R;

import org.joda.time.DateTime;

import javax.inject.Inject;

/**
 * Implements both presenters' view interfaces and the drawer click listener, so this one instance
 * is passed as all three.
 */
public abstract class BaseNavigationDrawerActivity extends BaseActivity
        implements ConferenceView, NavigationDrawerView, Drawer.OnDrawerItemClickListener {

    /**
     * Separator placed between the version name and the build number in the version footer.
     */
    private static final Character VERSION_DELIMITER = '.';
    /**
     * Assigned in onCreate, and the drawer helpers dereference it without null checks.
     */
    private Drawer mDrawer;
    /**
     * Set inside initializeDrawer; holds the single profile whose name and icon showUserInfo and
     * the avatar loader update.
     */
    private AccountHeader mAccountHeader;
    /**
     * Footer views filled by initializeViews from the drawer footer; they must be set before
     * initializeDrawerFooter or updateLastRefresh run.
     */
    TextView mTvEmailSupport;
    TextView mTvVersion;
    TextView mTvLastRefresh;
    /**
     * Injected in onCreate, attached right after, and detached in onDestroy.
     */
    @Inject BaseNavigationDrawerPresenter mPresenter;
    @Inject BaseConferencePresenter mConferencePresenter;

    @Override
    public void navigateToSplash() {
        Intent intent = SplashActivity.getStartIntent(this);
        startActivity(intent);
    }

    @Override
    public void navigateToConferences() {
        Intent intent = ConferenceCardsActivity.getStartIntent(this, true);
        startActivity(intent);
    }

    @Override
    public void showUserLoadingError(@NonNull String error) {
        // The retry action calls loadCurrentUser again, and that reports back through showUserInfo
        // or this method.
        Snackbar snackbar = ActivityUtil.createRetrySupportSnackbar(findViewById(android.R.id.content),
                error, view -> mPresenter.loadCurrentUser());
        snackbar.show();
    }

    @Override
    public void showError(@NonNull String error) {
        ActivityUtil.showSnackbar(findViewById(android.R.id.content), error);
    }

    @Override
    public void showUserInfo(@NonNull User user) {
        initializeDrawerHeader(user);
    }

    @Override
    public void confirmLeaveUnsyncedConfrence() {
        // Cancel has no listener, so it only closes the dialog; OK hands the decision back to the
        // presenter.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.menu_action_unload_event_data);
        builder.setMessage(R.string.confirm_leave_unsynced_conference);
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.setPositiveButton(android.R.string.ok, (DialogInterface dialog, int which) -> {
            mPresenter.onConfirmLeaveUnsyncedConference();
        });
        builder.show();
    }

    @Override
    public void navigateToSettings(long conferenceId) {
        Intent intent = SettingsActivity.getStartIntent(this, conferenceId);
        startActivity(intent);
    }

    @Override
    public void clearAllNotifications() {
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // getSystemService may return null, in which case cancelling is skipped.
        if (notificationManager != null) {
            notificationManager.cancelAll();
        }
    }

    @Override
    public void confirmUnloadEventData() {
        // Only the positive button reaches the presenter, through onLeaveConferenceSelected;
        // cancel just dismisses the dialog.
        new AlertDialog.Builder(this)
                .setTitle(R.string.unload_event_data_dialog_title)
                .setMessage(R.string.unload_event_data_dialog_message)
                .setNegativeButton(R.string.dialog_action_cancel, null)
                .setPositiveButton(R.string.unload_event_data_dialog_positive_btn,
                        (DialogInterface dialog, int which) -> mPresenter.onLeaveConferenceSelected())
                .show();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; the activity's normal back handling runs only when the
        // drawer is already closed.
        if (mDrawer.isDrawerOpen()) {
            mDrawer.closeDrawer();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Dispatches by item identifier: 1 edit profile, 2 logout, 3 switch event, 4 notification
     * settings, 5 sync now, 6 privacy policy page in the in-app browser, 7 unload-data
     * confirmation. A null item or an unknown identifier does nothing.
     */
    @Override
    public boolean onItemClick(View view, int position, IDrawerItem drawerItem) {
        if (drawerItem != null) {
            long identifier = drawerItem.getIdentifier();
            if (identifier == 1L) {
                Intent intent = EditProfileActivity.getStartIntent(this);
                startActivity(intent);
                // Only this branch returns true, marking the click as consumed; every other path
                // returns false, so the drawer library's default click handling still runs.
                return true;
            } else if (identifier == 3L) {
                mPresenter.switchEvent();
            } else if (identifier == 2L) {
                mPresenter.logout();
            } else if (identifier == 4L) {
                mPresenter.showNotificationSettings();
            } else if (identifier == 5L) {
                // Starts a sync directly; its outcome arrives later through onSyncEnded or
                // onSyncError.
                SyncActions.syncNow();
            } else if (identifier == 6L) {
                Intent intent = BrowserActivity.getStartIntent(
                        this, "https://eventapp.example/mobile-privacy-policy/");
                startActivity(intent);
            } else if (identifier == 7L) {
                mPresenter.onConfirmUnloadEventData();
            }
        }
        return false;
    }

    /**
     * Acts only when a current conference id is stored and equals the synced one. For example, a
     * finished sync of conference 42 while 17 is current changes nothing. On a match it refreshes
     * the switch and unload items and the footer's last-refresh text.
     */
    @Override
    @CallSuper
    public void onSyncEnded(long conferenceId) {
        super.onSyncEnded(conferenceId);
        if (mDataManager.checkCurrentConferenceId()) {
            long currentConferenceId = mDataManager.getCurrentConferenceId();
            if (currentConferenceId == conferenceId) {
                boolean hasCurrentConference = isWithinConference();
                if (hasCurrentConference) {
                    setupSwitchConferenceDrawerItem();
                }
                DateTime lastRefresh = mPresenter.getLastRefreshDate();
                updateLastRefresh(lastRefresh);
            }
        }
    }

    /**
     * Unlike onSyncEnded, this ignores which conference failed and leaves the last-refresh text
     * alone. Inside a conference it refreshes the conference items and re-checks a deferred leave.
     */
    @Override
    @CallSuper
    public void onSyncError(@Nullable Exception e) {
        super.onSyncError(e);
        boolean hasCurrentConference = isWithinConference();
        if (hasCurrentConference) {
            setupSwitchConferenceDrawerItem();
            mConferencePresenter.checkDeferredLeave();
        }
    }

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // Injection must come first, because the presenters and mThemeManager used below are null
        // until then.
        getActivityComponent().inject(this);
        mPresenter.attachView(this);
        mConferencePresenter.attachView(this);
        // The drawer must exist before initializeViews reads its footer and before the item
        // position lookups below.
        mDrawer = initializeDrawer(savedState);
        initializeViews();
        initializeDrawerFooter();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
        }
        // Unlocks the drawer and shows the drawer indicator on the toolbar in place of the up
        // arrow.
        setDrawerEnabled(true);
        // setup privacy policy menu item
        Typeface typeface = ThemeManager.getTypeface(this, mThemeManager.getContentFont(), Typeface.BOLD);
        PrimaryDrawerItem privacyPolicyItem = new PrimaryDrawerItem()
                .withName(R.string.privacy_policy)
                .withIdentifier(6L)
                .withIcon(R.drawable.ic_privacy)
                .withSelectable(false)
                .withTypeface(typeface);
        // Puts the privacy item right after refresh (identifier 5). With the built order 4, 1, 5,
        // 2, the result is 4, 1, 5, 6, 2.
        int refreshPosition = mDrawer.getPosition(5L);
        mDrawer.addItemAtPosition(privacyPolicyItem, refreshPosition + 1);
        // The conference items go after edit profile, giving 4, 1, 3, 7, 5, 6, 2 when the
        // presenter allows switching.
        if (isWithinConference()) {
            setupSwitchConferenceDrawerItem();
            mConferencePresenter.checkDeferredLeave();
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        // The deferred-leave check repeats on every start, not only at creation.
        if (isWithinConference()) {
            mConferencePresenter.checkDeferredLeave();
        }
        // Re-applies the current palette's primary color on each start, so the header follows the
        // palette in effect at that moment.
        if (mAccountHeader != null) {
            mAccountHeader.setBackground(new ColorDrawable(PaletteHolder.getPalette().getPrimaryColor()));
        }
        mPresenter.loadCurrentUser();
        // Paired with stopTrackAttendeeActivity in onStop, so tracking runs only while the
        // activity is started.
        mConferencePresenter.startTrackAttendeeActivity();
    }

    @Override
    protected void onDestroy() {
        // Presenters are detached before super.onDestroy, in the reverse order of attachment.
        mConferencePresenter.detachView();
        mPresenter.detachView();
        super.onDestroy();
    }

    /**
     * Defaults to true. Being protected, it can be overridden by a subclass to skip the conference
     * items and deferred-leave checks done in onCreate, onStart and the sync callbacks.
     */
    protected boolean isWithinConference() {
        return true;
    }

    @Override
    protected void tintToolbarIcons(int color) {
        super.tintToolbarIcons(color);
        // Extends the toolbar tint to the drawer toggle's icon.
        DrawerArrowDrawable arrowDrawable = getDrawer().getActionBarDrawerToggle().getDrawerArrowDrawable();
        ThemeManager.tintDrawable(arrowDrawable, color);
    }

    @Override
    protected void onStop() {
        mConferencePresenter.stopTrackAttendeeActivity();
        super.onStop();
    }

    /**
     * LOCK_MODE_UNDEFINED restores swipe-to-open, while LOCK_MODE_LOCKED_CLOSED keeps the drawer
     * shut against swipes; the toggle indicator is shown or hidden to match.
     */
    protected void setDrawerEnabled(boolean enabled) {
        if (enabled) {
            mDrawer.getDrawerLayout().setDrawerLockMode(DrawerLayout.LOCK_MODE_UNDEFINED);
        } else {
            mDrawer.getDrawerLayout().setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
        mDrawer.getActionBarDrawerToggle().setDrawerIndicatorEnabled(enabled);
    }

    protected Drawer getDrawer() {
        return mDrawer;
    }

    /**
     * Keeps the switch (3) and unload (7) items in step with isShowSwitchEvent. Both are added
     * only if switching is allowed and neither exists, and both are removed only if it is not
     * allowed and both exist. When just one of the two is present, nothing changes.
     */
    private void setupSwitchConferenceDrawerItem() {
        IDrawerItem switchConferenceDrawerItem = mDrawer.getDrawerItem(3L);
        IDrawerItem unloadConferenceDrawerItem = mDrawer.getDrawerItem(7L);
        boolean showConferenceItem = mPresenter.isShowSwitchEvent();
        boolean removeConferenceItem = !showConferenceItem && switchConferenceDrawerItem != null
                && unloadConferenceDrawerItem != null;
        boolean addConferenceItem = showConferenceItem && switchConferenceDrawerItem == null
                && unloadConferenceDrawerItem == null;
        if (addConferenceItem) {
            Typeface typeface = ThemeManager.getTypeface(this, mThemeManager.getContentFont(), Typeface.BOLD);
            switchConferenceDrawerItem = new PrimaryDrawerItem()
                    .withName(R.string.menu_action_switch_event)
                    .withIcon(R.drawable.ic_switch_event_24dp)
                    .withIdentifier(3L)
                    .withSelectable(false)
                    .withTypeface(typeface);
            unloadConferenceDrawerItem = new PrimaryDrawerItem()
                    .withName(R.string.menu_action_unload_event_data)
                    .withIcon(R.drawable.ic_logout)
                    .withIdentifier(7L)
                    .withSelectable(false)
                    .withTypeface(typeface);
            // Both are placed right after edit profile, switch first and then unload.
            int profilePosition = mDrawer.getPosition(1L);
            mDrawer.addItemAtPosition(switchConferenceDrawerItem, profilePosition + 1);
            mDrawer.addItemAtPosition(unloadConferenceDrawerItem, profilePosition + 2);
        } else if (removeConferenceItem) {
            mDrawer.removeItem(3L);
            mDrawer.removeItem(7L);
        }
    }

    private void updateLastRefresh(@Nullable DateTime date) {
        // Null means no refresh has happened yet, which is shown as a fixed message instead of a
        // date.
        if (date == null) {
            mTvLastRefresh.setText(getString(R.string.menu_msg_not_refreshed));
        } else {
            String template = getString(R.string.menu_last_refresh_date);
            // DateUtil fills the refresh date into the resource template.
            String message = DateUtil.formatDateTime(this, date, template, " ");
            mTvLastRefresh.setText(message);
        }
    }

    /**
     * The greeting is built from the first and last name. The placeholder is the generic person
     * icon when both names are empty, otherwise an image built from the names. A local avatar file
     * wins over an avatar URL, and with neither the placeholder becomes the icon directly.
     * Identifier 0 is set before updateProfile pushes all changes into the header.
     */
    private void initializeDrawerHeader(User user) {
        IProfile profile = mAccountHeader.getActiveProfile();
        String firstName = user.getFirstName();
        String lastName = user.getLastName();
        profile.withName(getString(R.string.menu_msg_greeting, firstName, lastName));
        final Drawable placeholder;
        if (TextUtils.isEmpty(firstName) && TextUtils.isEmpty(lastName)) {
            placeholder = ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_person_black_24dp);
        } else {
            placeholder = ViewUtil.createNamePlaceholder(firstName, lastName);
        }
        if (TextUtils.isEmpty(user.getAvatarFile())) {
            if (!TextUtils.isEmpty(user.getAvatarUrl())) {
                loadProfileAvatar(placeholder, user.getAvatarUrl());
            } else {
                profile.withIcon(placeholder);
            }
        } else {
            loadProfileAvatar(placeholder, user.getAvatarFile());
        }
        profile.withIdentifier(0);
        mAccountHeader.updateProfile(profile);
    }

    private void loadProfileAvatar(Drawable placeholder, String avatarUrl) {
        // Loads with no disk cache, circle-cropped and cross-faded. The result is applied in
        // onResourceReady, which re-reads the active profile, so the icon changes only once
        // loading succeeds.
        GlideApp.with(this)
                .load(avatarUrl)
                .placeholder(placeholder)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .circleCrop()
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable avatar, Transition<? super Drawable> transition) {
                        IProfile profile = mAccountHeader.getActiveProfile();
                        profile.withIcon(avatar);
                        mAccountHeader.updateProfile(profile);
                    }
                });
    }

    /**
     * The account header is built first because DrawerBuilder takes it, and both restore from
     * savedInstanceState. The header holds one profile with the selection list disabled, and
     * clicking its image opens edit profile.
     */
    private Drawer initializeDrawer(Bundle savedInstanceState) {
        Typeface typeface = ThemeManager.getTypeface(this, mThemeManager.getContentFont(), Typeface.BOLD);
        mAccountHeader = new AccountHeaderBuilder()
                .withActivity(this)
                .withSavedInstance(savedInstanceState)
                .withHeaderBackground(new ColorDrawable(PaletteHolder.getPalette().getPrimaryColor()))
                .withProfileImagesVisible(true)
                .withTextColor(PaletteHolder.getPalette().getToolbarIconColor())
                .withSelectionListEnabled(false)
                .withNameTypeface(typeface)
                .withEmailTypeface(typeface)
                .addProfiles(new ProfileDrawerItem().withNameShown(true)
                        .withIcon(getDrawable(R.drawable.ic_person_black_24dp)))
                .withOnAccountHeaderProfileImageListener(new AccountHeader.OnAccountHeaderProfileImageListener() {
                    @Override
                    public boolean onProfileImageClick(View view, IProfile profile, boolean current) {
                        Intent intent = EditProfileActivity.getStartIntent(BaseNavigationDrawerActivity.this);
                        startActivity(intent);
                        // Returning true marks the image click as handled.
                        return true;
                    }

                    @Override
                    public boolean onProfileImageLongClick(View view, IProfile profile, boolean current) {
                        return false;
                    }
                })
                .build();
        // The base items in order are notification settings (4), edit profile (1), refresh (5) and
        // logout (2). None is selectable, and withSelectedItem(-1) leaves none selected.
        DrawerBuilder drawerBuilder = new DrawerBuilder()
                .withActivity(this)
                .withAccountHeader(mAccountHeader)
                .withSavedInstance(savedInstanceState)
                .withDisplayBelowStatusBar(false)
                .withTranslucentStatusBar(true)
                .withToolbar(getToolbar())
                .withActionBarDrawerToggle(true)
                .withActionBarDrawerToggleAnimated(true)
                .addDrawerItems(
                        new PrimaryDrawerItem()
                                .withName(R.string.menu_action_notification_settings)
                                .withIcon(R.drawable.ic_settings_black_24dp)
                                .withIdentifier(4L)
                                .withSelectable(false)
                                .withTypeface(ThemeManager.getTypeface(this, mThemeManager.getContentFont(), Typeface.BOLD)),
                        new PrimaryDrawerItem()
                                .withName(R.string.menu_action_edit_profile)
                                .withIcon(R.drawable.ic_edit_black_24dp)
                                .withIdentifier(1L)
                                .withSelectable(false)
                                .withTypeface(typeface),
                        new PrimaryDrawerItem()
                                .withName(R.string.menu_action_refresh)
                                .withIcon(R.drawable.ic_refresh_black_24dp)
                                .withIdentifier(5L)
                                .withSelectable(false)
                                .withTypeface(typeface),
                        new PrimaryDrawerItem()
                                .withName(R.string.menu_action_logout)
                                .withIcon(R.drawable.ic_power_settings_new_black_24dp)
                                .withIdentifier(2L)
                                .withSelectable(false)
                                .withTypeface(typeface))
                .withFooter(R.layout.menu_footer)
                .withFooterDivider(false)
                .withFooterClickable(false)
                .withOnDrawerItemClickListener(this)
                .withSelectedItem(-1L)
                .withOnDrawerListener(new Drawer.OnDrawerListener() {
                    @Override
                    public void onDrawerOpened(View drawerView) {
                        // Each opening reloads the user so the header stays current, and hides any
                        // soft keyboard that was left open.
                        mPresenter.loadCurrentUser();
                        DeviceUtil.hideKeyboard(BaseNavigationDrawerActivity.this, drawerView);
                    }

                    @Override
                    public void onDrawerClosed(View drawerView) {

                    }

                    @Override
                    public void onDrawerSlide(View drawerView, float slideOffset) {

                    }
                });
        // Sticky powered-by footer; its two texts and its image are looked up by resource name.
        ViewGroup poweredByFooter = (ViewGroup) getLayoutInflater()
                .inflate(R.layout.menu_footer_powered_by, null, false);
        ViewUtil.findAndShowStringResource(this, poweredByFooter.findViewById(R.id.tvTitle),
                "footer_powered_by_title", true);
        ViewUtil.findAndShowStringResource(this, poweredByFooter.findViewById(R.id.tvSite),
                "footer_powered_by_url");
        ViewUtil.findAndShowImageResource(this, poweredByFooter.findViewById(R.id.ivPoweredBy),
                "powerby_menu");
        drawerBuilder.withStickyFooter(poweredByFooter).withStickyFooterDivider(false).withStickyFooterShadow(false);
        return drawerBuilder.build();
    }

    private void initializeViews() {
        // These views come from the menu_footer layout given to withFooter, so this needs the
        // built drawer.
        View rootView = mDrawer.getFooter();
        mTvEmailSupport = rootView.findViewById(R.id.tvEmailSupport);
        mTvVersion = rootView.findViewById(R.id.tvVersion);
        mTvLastRefresh = rootView.findViewById(R.id.tvLastRefresh);
    }

    private void initializeDrawerFooter() {
        mTvEmailSupport.setText(R.string.menu_support_email);
        // Version line: the Android release, a slash, then the app version name and the build
        // number joined by VERSION_DELIMITER.
        mTvVersion.setText(new StringBuilder(String.valueOf(Build.VERSION.RELEASE))
                .append(" / ")
                .append("2.6.3")
                .append(VERSION_DELIMITER)
                .append(12061393));
        // Shows the stored last-refresh date at startup; the sync callbacks update it later.
        DateTime lastRefresh = mPresenter.getLastRefreshDate();
        updateLastRefresh(lastRefresh);
    }
}
