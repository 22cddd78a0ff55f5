/*
 * Check-in state entered when beacons are found, on forward() from the search, or on a retry from
 * UncompleteCheckInState. forward() moves to CompleteCheckInState and back() falls to
 * UncompleteCheckInState. startCheckIn and beacon events are ignored, and disallowCheckIn returns
 * to InitCheckInState. When check-in is enabled, each redraw asks the owner to start check-in, and
 * the check-in label and button show while the appbar is expanded.
 */
package com.lanvovia.anyevent.ui.dashboard.states;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.lanvovia.anyevent.ui.dashboard.DashboardView;

public class ProgressCheckInState extends BaseCheckInState {
  public static final Creator CREATOR = new Creator() {
    @Override
    public Parcelable createFromParcel(Parcel in) {
      return new ProgressCheckInState();
    }

    @Override
    public ProgressCheckInState[] newArray(int size) {
      return new ProgressCheckInState[size];
    }
  };

  @Override
  public void startCheckIn() {
    // DO NOTHING
  }

  @Override
  public void beaconsFounded() {
    // DO NOTHING
  }

  @Override
  public void disallowCheckIn() {
    CheckInOwner checkInOwner = getOwner();
    checkInOwner.setState(new InitCheckInState());
    checkInOwner.getMvpView().setCheckInOptionEnabled(false);
  }

  @Override
  public void forward() {
    super.forward();
    getOwner().setState(new CompleteCheckInState());
  }

  @Override
  public void back() {
    super.back();
    getOwner().setState(new UncompleteCheckInState());
  }

  @Override
  public boolean isCheckInCompleted() {
    return false;
  }

  @Override
  public void onAppbarStateChanged(boolean awaken) {
    DashboardView mvpView = getOwner().getMvpView();
    if (awaken) {
      mvpView.showCheckInLabel();
      mvpView.showCheckInButton();
    } else {
      mvpView.hideCheckInLabel();
      mvpView.hideCheckInButton();
    }
  }

  @Override
  public void onEnter(@NonNull DashboardView view) {
    super.onEnter(view);
    invalidateView(view);
  }

  @Override
  public void invalidateView(@NonNull DashboardView view) {
    super.invalidateView(view);

    CheckInOwner owner = getOwner();
    boolean hasActiveCheckIn = owner.isCheckInEnabled();
    view.showIconCheckIn();
    // Runs on every redraw, including the one from onEnter, so the owner's startCheckIn is called
    // again whenever the view refreshes with check-in enabled; this state's own startCheckIn does
    // nothing.
    if (hasActiveCheckIn) {
      owner.startCheckIn();
    }
    // Uses the same flag read once above, so the owner call and the enabled option always agree.
    view.setCheckInOptionEnabled(hasActiveCheckIn);
    view.hideSearchBeaconsProgress();
    view.hideCompleteCheckInLabel();
    if (owner.isAppbarExpanded()) {
      view.showCheckInLabel();
      view.showCheckInButton();
    } else {
      view.hideCheckInLabel();
      view.hideCheckInButton();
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
}
