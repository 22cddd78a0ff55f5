/*
 * Check-in state that scans for beacons with a 30-second timeout. A redraw with check-in enabled
 * starts the owner's scan, shows progress and posts a SearchBeaconsTask on mHandler.
 * beaconsFounded or forward() moves to ProgressCheckInState, while the timeout stops the scan and
 * moves to OnSiteCheckInState. mIsSearchBeaconsStarted guards start and stop, and disallowCheckIn
 * and onExit stop a running scan.
 */
package com.lanvovia.anyevent.ui.dashboard.states;

import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.lanvovia.anyevent.ui.dashboard.DashboardView;

import java.util.concurrent.TimeUnit;

public class SearchBeaconsCheckInState extends BaseCheckInState {
  /**
   * A restored instance is fresh, with the flag false and no pending task, so its next redraw with
   * check-in enabled starts a new 30-second search.
   */
  public static final Creator CREATOR = new Creator() {
    @Override
    public Parcelable createFromParcel(Parcel in) {
      return new SearchBeaconsCheckInState();
    }

    @Override
    public SearchBeaconsCheckInState[] newArray(int size) {
      return new SearchBeaconsCheckInState[size];
    }
  };
  /**
   * 30 s is 30000 ms, so with no beaconsFounded within 30000 ms of startSearchBeacons, the task
   * moves to OnSiteCheckInState.
   */
  private final long SEARCH_BEACONS_INTERVAL = TimeUnit.SECONDS.toMillis(30);
  /**
   * Built with no Looper argument, so it posts to the constructing thread's looper. Each instance
   * has its own handler and task, so removeCallbacks cancels only this instance's timeout.
   */
  private Handler mHandler;
  private SearchBeaconsTask mSearchBeaconsTask;
  /**
   * True from startSearchBeacons until stopSearchBeacons, the span in which the timeout task may
   * be pending.
   */
  private boolean mIsSearchBeaconsStarted;

  public SearchBeaconsCheckInState() {
    mHandler = new Handler();
    mSearchBeaconsTask = new SearchBeaconsTask();
  }

  @Override
  public void startCheckIn() {
    // DO NOTHING
  }

  @Override
  public void beaconsFounded() {
    // Stopping first cancels the pending timeout, so it can't switch to OnSiteCheckInState after
    // this move. It also clears the flag, so onExit skips a second stop.
    stopSearchBeacons();
    getOwner().setState(new ProgressCheckInState());
  }

  @Override
  public void disallowCheckIn() {
    if (mIsSearchBeaconsStarted) {
      stopSearchBeacons();
    }
    CheckInOwner checkInOwner = getOwner();
    checkInOwner.setState(new InitCheckInState());
    checkInOwner.getMvpView().setCheckInOptionEnabled(false);
  }

  @Override
  public boolean isCheckInCompleted() {
    return false;
  }

  @Override
  public void onAppbarStateChanged(boolean awaken) {
    DashboardView mvpView = getOwner().getMvpView();
    if (awaken) {
      mvpView.showSearchBeaconsProgress();
      mvpView.showCheckInButton();
    } else {
      mvpView.hideSearchBeaconsProgress();
      mvpView.hideCheckInButton();
    }
  }

  @Override
  public void onEnter(@NonNull DashboardView view) {
    super.onEnter(view);
    invalidateView(view);
  }

  @Override
  public void back() {
    // DO NOTHING
  }

  @Override
  public void onExit() {
    super.onExit();
    if (mIsSearchBeaconsStarted) {
      stopSearchBeacons();
    }
  }

  @Override
  public void forward() {
    super.forward();
    getOwner().setState(new ProgressCheckInState());
  }

  @Override
  public void invalidateView(@NonNull DashboardView view) {
    super.invalidateView(view);
    CheckInOwner owner = getOwner();
    boolean checkInEnabled = owner.isCheckInEnabled();
    // The flag stops repeated redraws from restarting the scan or posting a second timeout. With
    // check-in disabled nothing is posted, so the state has no timeout and waits for an event.
    if (checkInEnabled && !mIsSearchBeaconsStarted) {
      startSearchBeacons();
    }

    DashboardView mvpView = owner.getMvpView();
    mvpView.setCheckInOptionEnabled(checkInEnabled);
    mvpView.hideCheckInLabel();
    mvpView.hideCompleteCheckInLabel();
    view.showIconCheckIn();
    if (getOwner().isAppbarExpanded()) {
      mvpView.showSearchBeaconsProgress();
      mvpView.showCheckInButton();
    } else {
      mvpView.hideSearchBeaconsProgress();
      mvpView.hideCheckInButton();
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
  }

  @Override
  @NonNull
  public String getStateName() {
    return getClass().getName();
  }

  private void stopSearchBeacons() {
    CheckInOwner owner = getOwner();
    owner.stopSearchBeacons();
    owner.getMvpView().hideSearchBeaconsProgress();
    mHandler.removeCallbacks(mSearchBeaconsTask);
    mIsSearchBeaconsStarted = false;
  }

  private void startSearchBeacons() {
    mIsSearchBeaconsStarted = true;
    CheckInOwner owner = getOwner();
    owner.startSearchBeacons();
    owner.getMvpView().showSearchBeaconsProgress();
    mHandler.postDelayed(mSearchBeaconsTask, SEARCH_BEACONS_INTERVAL);
  }

  private class SearchBeaconsTask implements Runnable {

    @Override
    public void run() {
      // Clears the flag and the scan before switching, as beaconsFounded does.
      stopSearchBeacons();
      CheckInOwner owner = getOwner();
      owner.setState(new OnSiteCheckInState());
    }
  }
}
