/*
 * Runs the conference dashboard: loadData fetches the current conference, and the result either
 * returns to the conference list, sends the user to finish registration, or shows the conference
 * with its banners, modules and bottom widget. When the conference's data is not yet loaded
 * locally, it shows loading and starts a sync, and onSyncEnded calls loadData again once that sync
 * concerns the current conference. Check-in is a state machine: one CheckInState at a time is
 * owned here and swapped through setState, and states call back through the CheckInOwner methods.
 * Subscriptions tied to a state live in mStateCompositeDisposable, which is cleared on every state
 * change and on detachView; all other subscriptions go through addDisposableToDispose.
 */
package com.lanvovia.anyevent.ui.dashboard;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.Pair;
import android.text.TextUtils;

import com.lanvovia.anyevent.data.ConferencePreference;
import com.lanvovia.anyevent.data.DataManager;
import com.lanvovia.anyevent.data.model.AttendeeProfile;
import com.lanvovia.anyevent.data.model.Banner;
import com.lanvovia.anyevent.data.model.BannerImageType;
import com.lanvovia.anyevent.data.model.Conference;
import com.lanvovia.anyevent.data.model.DashboardType;
import com.lanvovia.anyevent.geofence.BeaconBackgroundService;
import com.lanvovia.anyevent.geofence.GeofenceManager;
import com.lanvovia.anyevent.modules.base.presentation.BaseRxPresenter;
import com.lanvovia.anyevent.sync.SyncActions;
import com.lanvovia.anyevent.ui.base.PaletteHolder;
import com.lanvovia.anyevent.ui.dashboard.states.CheckInOwner;
import com.lanvovia.anyevent.ui.dashboard.states.CheckInState;
import com.lanvovia.anyevent.ui.dashboard.states.FinishCheckInState;
import com.lanvovia.anyevent.ui.dashboard.states.InitCheckInState;
import com.lanvovia.anyevent.ui.dashboard.states.UncompleteCheckInState;
import com.lanvovia.anyevent.util.Beacons;
import com.lanvovia.anyevent.util.ColorUtil;
import com.lanvovia.anyevent.util.NetworkUtil;
import com.lanvovia.anyevent.util.StringsUtil;
import com.tipmedcom.cony.mobile.R;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.IterableUtils;
import org.joda.time.DateTime;

import timber.log.Timber;

class DashboardPresenter extends BaseRxPresenter<DashboardView> implements CheckInOwner {

    /**
     * Period handed to SyncActions.scheduleSync: 15 minutes, which is 900000 ms.
     */
    private static final long FREQUENCY_INTERVAL = TimeUnit.MINUTES.toMillis(15);

    private DataManager mDataManager;
    /**
     * Stays null until a conference load reaches showConferenceOrNavigateToCompleteRegistration.
     */
    @Nullable
    private Conference mConference;
    /**
     * The first state gets its owner in the constructor; every later state gets it in setState.
     */
    private CheckInState mCheckInState = new InitCheckInState();
    /**
     * Holds only work started for the current state, such as the check-in request, so a result
     * from a state that was already left cannot drive the new one.
     */
    private CompositeDisposable mStateCompositeDisposable = new CompositeDisposable();

    private boolean mIsBluetoothAdapterExist;
    /**
     * Set when the periodic sync is scheduled, so scheduling happens at most once per presenter;
     * it also gates the appbar signal passed to the check-in state.
     */
    private boolean mIsSyncLaunched;
    /**
     * Makes the geofence permission flow run at most once per presenter, even when the conference
     * is shown again after a sync.
     */
    private boolean mIsLocationPermissionChecked;
    private boolean mIsAppbarExpanded;
    /**
     * When true, a successful check-in skips the immediate sync.
     */
    private boolean mTestEnvironment;
    /**
     * Mirrors isAllowCheckIn of the last conference passed to processingCheckInOption.
     */
    private boolean mIsCheckInEnabled;

    DashboardPresenter(Context context, DataManager dataManager) {
        // The base class starts with an EmptyDashboardView, whose methods do nothing, as the view.
        super(context, new EmptyDashboardView());
        mDataManager = dataManager;

        // The state needs its owner before it can call back into beacon search or check-in.
        mCheckInState.setOwner(this);
    }

    @Override
    public boolean isCheckInEnabled() {
        return mIsCheckInEnabled;
    }

    @Override
    public void startSearchBeacons() {
        // The beacon tag is derived from the current conference id, so the search covers only this
        // conference's beacons.
        String tag = Beacons.getConferenceBeaconsTag(mDataManager.getCurrentConferenceId());
        getMvpView().startSearchBeacons(tag);
    }

    @Override
    public void stopSearchBeacons() {
        getMvpView().stopSearchBeacons();
    }

    @Override
    public void startCheckIn() {
        // Sends the check-in request on the io scheduler and handles the result on the main
        // thread: success syncs and moves the state forward, failure shows an error and switches
        // to UncompleteCheckInState.
        Disposable subscribe = mDataManager.checkInConference(mConference.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleSuccessCheckIn,
                        this::handleErrorCheckIn);

        // Kept with the state's subscriptions so that leaving the state drops a pending request.
        mStateCompositeDisposable.add(subscribe);
    }

    @Override
    public boolean isAppbarExpanded() {
        return mIsAppbarExpanded;
    }

    @Override
    public void setState(@NonNull final CheckInState checkInState) {
        // The old state exits before the swap. Disposables are cleared before the new state's
        // onEnter, so subscriptions the new state starts there survive.
        mCheckInState.onExit();
        mCheckInState = checkInState;
        mStateCompositeDisposable.clear();
        mCheckInState.setOwner(this);
        mCheckInState.onEnter(getMvpView());
        if (mCheckInState.isCheckInCompleted()) {
            // A state that counts as completed stops the conference check-in scan for the current
            // conference.
            getMvpView().stopConferenceCheckInScan(mConference);
        }
    }

    @Override
    public void detachView() {
        // State subscriptions are dropped before the base class detaches the view.
        mStateCompositeDisposable.clear();
        super.detachView();
    }

    @Nullable
    public Conference getConference() {
        return mConference;
    }

    void onBeaconsFounded() {
        mCheckInState.beaconsFounded();
    }

    void onInitialSyncFailedDialogClosed() {
        navigateToConferenceCards(false);
    }

    void onSyncFailed(@Nullable Exception exception) {
        // The dialog appears only while the conference's data has never finished loading; sync
        // failures for an already loaded conference are ignored here.
        if (mConference != null) {
            ConferencePreference conferencePreference = mDataManager.getConferencePreference();
            if (!conferencePreference.isConferenceLoaded(mConference.getId())) {
                getMvpView().showInitialSyncFailedDialog(exception);
            }
        }
    }

    void setBluetoothAdapterExist(boolean bluetoothAdapterExist) {
        mIsBluetoothAdapterExist = bluetoothAdapterExist;
    }

    void loadData() {
        // Without a current conference id there is nothing to load, so the user goes back to the
        // conference list with a cleared back stack.
        if (mDataManager.checkCurrentConferenceId()) {
            long conferenceId = mDataManager.getCurrentConferenceId();

            addDisposableToDispose(mDataManager.getConference(conferenceId)
                    .doOnSuccess((conference) -> {
                        // load lazy values
                        conference.getBanners();
                        conference.getDisclaimers();
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::handleConference, Timber::e)
            );
        } else {
            navigateToConferenceCards(true);
        }
    }

    void onSyncEnded(long conferenceId) {
        // Syncs for other conferences, or finishing while no conference is current, cause no
        // reload.
        if (mDataManager.checkCurrentConferenceId() && mDataManager.getCurrentConferenceId() == conferenceId) {
            loadData();
        }
    }

    void checkBottomWidgetAvailable() {
        // The widget is hidden only for an UPDATE_MODULE dashboard with no update posts; for
        // example, a count of 0 maps to false and hides it, a count of 3 shows it, and any other
        // widget type always shows it.
        addDisposableToDispose(Single.just(mConference)
                .subscribeOn(Schedulers.io())
                .flatMap((conference) -> {
                    if (DashboardType.UPDATE_MODULE.equals(conference.getDashboardWidgetType())) {
                        return mDataManager.getUpdatePostsCount(conference.getDashboardUpdatesModuleId())
                                .map(count -> count > 0);
                    } else {
                        return Single.just(Boolean.TRUE);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((isAvailable) -> {
                    if (isAvailable) {
                        getMvpView().showBottomWidget();
                    } else {
                        getMvpView().hideBottomWidget();
                    }
                }, Timber::e)
        );
    }

    void onCheckInClicked() {
        // A completed state restarts check-in directly; otherwise location permission is requested
        // first under REQUEST_CODE_CHECK_IN.
        if (mCheckInState.isCheckInCompleted()) {
            startCheckInState();
        } else {
            getMvpView().requestLocationPermissions(DashboardActivity.REQUEST_CODE_CHECK_IN);
        }
    }

    void startCheckInState() {
        mCheckInState.startCheckIn();
    }

    void onSiteClicked() {
        getMvpView().navigateToAttendeeConferenceBadgeView();
    }

    void onAppbarStateChanged(boolean expanded) {
        mIsAppbarExpanded = expanded;
        // The state hears "expanded" only once the periodic sync has been launched, which happens
        // after the conference data is loaded; a collapse always passes false.
        mCheckInState.onAppbarStateChanged(expanded && mIsSyncLaunched);
    }

    void onSiteCheckInNotificationClosed() {
        mCheckInState.back();
    }

    @NonNull
    CheckInState getCheckInState() {
        return mCheckInState;
    }

    void addGeofences() {
        // Registers geofences for every conference the user has already logged into, using the
        // stored conference preferences.
        addDisposableToDispose(mDataManager.getAlreadyLoginConferences()
                .subscribe((conferences -> GeofenceManager.addGeofences(mContext, conferences, mDataManager.getConferencePreference())), Timber::e));
    }

    void startBeaconScanning() {
        BeaconBackgroundService.startService(mContext, mDataManager.getCurrentConferenceId());
    }

    private void handleSuccessCheckIn() {
        if (!mTestEnvironment) {
            SyncActions.syncNow();
        }
        // The state moves forward after the sync is requested, or right away in the test
        // environment.
        mCheckInState.forward();
    }

    private void handleErrorCheckIn(@NonNull Throwable throwable) {
        getMvpView().showError(NetworkUtil.getErrorMessage(throwable, mContext.getString(R.string.error_java_net_error)));
        setState(new UncompleteCheckInState());
    }

    private void loadBanners() {
        // Copied because filter and remove below change the list in place. Only active banners are
        // kept, sorted by ascending order; for example, orders 3, 1, 2 become 1, 2, 3.
        List<Banner> banners = new ArrayList<>(mConference.getBanners());
        CollectionUtils.filter(banners, Banner::isActive);
        // With no active banners, showBanners is never called.
        if (!banners.isEmpty()) {
            Collections.sort(banners, (lhs, rhs) -> Integer.compare(lhs.getOrder(), rhs.getOrder()));
            Long countdownBannerId = mConference.getCountdownBannerId();
            Banner countdownBanner = IterableUtils.find(banners, (banner) -> Objects.equals(banner.getId(), countdownBannerId));
            if (countdownBanner != null) {
                DateTime startDate = mConference.getStart();
                // remove countdown if it's non active
                if (startDate == null || !startDate.isAfterNow()) {
                    banners.remove(countdownBanner);
                }
            }
            // The text colour still comes from the countdown banner even after it was removed from
            // the list; with no banner matching the countdown id, it is black.
            Single<Integer> countdownTextColorSingle = getCountdownTextColorSingle(countdownBanner);
            // Pairs the banner list with the colour on the computation scheduler, so any
            // image-based colour work stays off the main thread.
            addDisposableToDispose(Single.just(banners)
                    .zipWith(countdownTextColorSingle, Pair::create)
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((pair) -> {
                        @ColorInt int textColor = pair.second;
                        List<Banner> dashboardBanners = pair.first;
                        getMvpView().showBanners(dashboardBanners,
                                mConference.getBannerAnimationInterval(),
                                textColor);
                    }, Timber::e));
        }
    }

    @NonNull
    private Single<Integer> getCountdownTextColorSingle(@Nullable Banner countdownBanner) {
        if (countdownBanner != null) {
            return Single.just(countdownBanner)
                    .map(banner -> {
                        if (BannerImageType.CUSTOM.equals(banner.getImageType())) {
                            String backgroundImageUrl = banner.getBackgroundImageUrl();
                            if (TextUtils.isEmpty(backgroundImageUrl)) {
                                return Color.BLACK;
                            }
                            try {
                                return ColorUtil.getContrastTextColor(mContext, backgroundImageUrl);
                            } catch (Exception e) {
                                Timber.e(e, "Unable to load countdown banner image to determine palette");
                                return Color.BLACK;
                            }
                        } else {
                            return ColorUtil.getLightOrDarkColor(banner.getBackgroundColor());
                        }
                    });
        } else {
            return Single.just(Color.BLACK);
        }
    }

    private void handleConference(@Nullable Conference conference) {
        // A null conference is treated like a missing id: the ids are cleared and the app returns
        // to the list.
        if (conference == null) {
            navigateToConferenceCards(true);
        } else {
            showConferenceOrNavigateToCompleteRegistration(conference);
        }
    }

    private void showConferenceOrNavigateToCompleteRegistration(@NonNull Conference conference) {
        mConference = conference;
        DashboardView view = getMvpView();
        long conferenceId = mConference.getId();

        // An unfinished registration takes precedence, and nothing else on the dashboard is shown
        // or recorded.
        if (!mDataManager.hasCompletedRegistration(conferenceId)) {
            view.navigateToCompleteRegistration(conferenceId);
        } else {
            view.showConference(conference);
            loadBanners();

            long attId = mDataManager.getCurrentAttendeeId();
            // The welcome message appears only on the attendee's first entry, while the last login
            // is updated on every display.
            if (mDataManager.isFirstEnterToConference(attId)) {
                view.showWelcomeMessage(StringsUtil.fromHtml(conference.getWelcomeMessage()));
            }

            mDataManager.setConferenceLastLogin(DateTime.now(), mDataManager.getCurrentAttendeeId());

            ConferencePreference conferencePreference = mDataManager.getConferencePreference();
            if (conferencePreference.isConferenceLoaded(conference.getId())) {
                if (!mIsLocationPermissionChecked) {
                    // request location permission
                    addDisposableToDispose(mDataManager.getAlreadyLoginConferences()
                            .toObservable()
                            .doOnNext(conf -> GeofenceManager.clearGeofences(mContext, conf, conferencePreference))
                            .flatMapIterable(conferences -> conferences)
                            .filter(GeofenceManager::shouldAddGeofence)
                            .toList()
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe((conferences -> {
                                if (!conferences.isEmpty()) {
                                    view.requestLocationPermissions(DashboardActivity.REQUEST_CODE_GEOFENCE);
                                }
                            }), Timber::e));

                    // Set as soon as the request is subscribed, not when it finishes, so a second
                    // display in the meantime does not start it again.
                    mIsLocationPermissionChecked = true;
                }

                view.setupBottomWidget();
                view.showModules(conference);
                if (!mIsSyncLaunched) {
                    SyncActions.scheduleSync(FREQUENCY_INTERVAL);
                    mIsSyncLaunched = true;
                }
                processingCheckInOption(conference.isAllowCheckIn());
            } else {
                // Shows loading until the sync finishes; onSyncEnded then calls loadData again for
                // this conference.
                view.showLoading();
                SyncActions.syncNow(conferenceId);
            }
        }
    }

    private void processingCheckInOption(boolean allowCheckIn) {
        // Three outcomes: check-in allowed with Bluetooth reads the attendee's check-in flag;
        // allowed without Bluetooth goes straight to FinishCheckInState; not allowed tells the
        // current state through disallowCheckIn.
        mIsCheckInEnabled = allowCheckIn;
        if (mIsCheckInEnabled) {
            if (mIsBluetoothAdapterExist) {
                addDisposableToDispose(mDataManager.getCurrentAttendeeProfile()
                        .subscribeOn(Schedulers.io())
                        .map(AttendeeProfile::isCheckIn)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::handleSuccessGetCurrentStatusCheckInAttendee,
                                this::handleErrorGetCurrentStatusCheckInAttendee)
                );
            } else {
                setState(new FinishCheckInState());
            }
        } else {
            mCheckInState.disallowCheckIn();
        }
    }

    private void handleSuccessGetCurrentStatusCheckInAttendee(boolean userCheckIn) {
        if (userCheckIn) {
            // An attendee who is already checked in moves to FinishCheckInState, unless the
            // current state already counts as completed, so the completed state is not re-entered.
            if (!mCheckInState.isCheckInCompleted()) {
                setState(new FinishCheckInState());
            }
        } else {
            // An attendee who is not checked in always gets a fresh InitCheckInState, replacing
            // whatever state was current.
            setState(new InitCheckInState());
        }
    }

    private void handleErrorGetCurrentStatusCheckInAttendee(@NonNull Throwable throwable) {
        // Failures are only logged, and the check-in state is left unchanged.
        Timber.e(throwable);
    }

    private void navigateToConferenceCards(boolean clearBackStack) {
        // The current ids and the palette are reset, and the default palette is set globally
        // before navigating, so the conference list no longer uses the old conference's theme.
        mDataManager.clearCurrentConferenceId();
        mDataManager.clearCurrentAttendeeId();
        mDataManager.resetToDefaultPalette();

        PaletteHolder.setPalette(mDataManager.loadPalette());
        getMvpView().navigateToConferenceCards(clearBackStack);
    }
}
