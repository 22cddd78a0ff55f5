/*
 * Starting check-in state, and the one that every other state's disallowCheckIn switches to. A
 * start request moves it to SearchBeaconsCheckInState. disallowCheckIn only disables the option
 * and stays here, and beacon events are ignored. Its redraw shows the check-in icon, hides the
 * labels and search progress, and ties the button to the appbar.
 */
package com.lanvovia.anyevent.ui.dashboard.states;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.lanvovia.anyevent.ui.dashboard.DashboardView;

public class InitCheckInState extends BaseCheckInState {
  public static final Creator CREATOR = new Creator() {
    @Override
    public Parcelable createFromParcel(Parcel in) {
      return new InitCheckInState();
    }

    @Override
    public InitCheckInState[] newArray(int size) {
      return new InitCheckInState[size];
    }
  };

  @Override
  public boolean isCheckInCompleted() {
    return false;
  }

  @Override
  public void onAppbarStateChanged(boolean awaken) {
    DashboardView mvpView = getOwner().getMvpView();
    if (awaken) {
      mvpView.showCheckInButton();
    } else {
      mvpView.hideCheckInButton();
    }
  }

  @Override
  public void beaconsFounded() {
    // DO NOTHING
  }

  @Override
  public void startCheckIn() {
    // isCheckInEnabled is not checked here; SearchBeaconsCheckInState's redraw decides whether the
    // scan actually starts.
    getOwner().setState(new SearchBeaconsCheckInState());
  }

  @Override
  public void disallowCheckIn() {
    DashboardView mvpView = getOwner().getMvpView();
    // Already in the target state, so unlike the other states it skips setState and only disables
    // the option.
    mvpView.setCheckInOptionEnabled(false);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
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
    DashboardView mvpView = owner.getMvpView();
    view.showIconCheckIn();
    // The option follows the owner's flag on every redraw, so after disallowCheckIn a later
    // refresh sets it again from isCheckInEnabled().
    mvpView.setCheckInOptionEnabled(owner.isCheckInEnabled());
    mvpView.hideCheckInLabel();
    mvpView.hideCompleteCheckInLabel();
    mvpView.hideSearchBeaconsProgress();
    if (getOwner().isAppbarExpanded()) {
      mvpView.showCheckInButton();
    } else {
      mvpView.hideCheckInButton();
    }
  }

  @NonNull
  @Override
  public String getStateName() {
    return getClass().getName();
  }
}
