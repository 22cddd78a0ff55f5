/*
 * Check-in state that ProgressCheckInState.back() falls to, and it reports check-in as not
 * completed. startCheckIn retries by returning to ProgressCheckInState, disallowCheckIn goes to
 * InitCheckInState with the option disabled, and beacon events are ignored. Its redraw matches
 * InitCheckInState's: check-in icon, option from the owner's flag, labels and progress hidden, and
 * the button tied to the appbar.
 */
package com.lanvovia.anyevent.ui.dashboard.states;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.lanvovia.anyevent.ui.dashboard.DashboardView;

public class UncompleteCheckInState extends BaseCheckInState {
  public static final Creator CREATOR = new Creator() {
    @Override
    public Parcelable createFromParcel(Parcel in) {
      return new UncompleteCheckInState();
    }

    @Override
    public UncompleteCheckInState[] newArray(int size) {
      return new UncompleteCheckInState[size];
    }
  };

  @Override
  public void startCheckIn() {
    // ProgressCheckInState's onEnter redraw asks the owner to start check-in again when it is
    // enabled.
    getOwner().setState(new ProgressCheckInState());
  }

  @Override
  public void beaconsFounded() {
    // DO NOTHING
  }

  @Override
  public void disallowCheckIn() {
    CheckInOwner checkInOwner = getOwner();
    // Switch first, then force the option off, so false stays even if InitCheckInState's redraw
    // sets it from isCheckInEnabled().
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
      mvpView.showCheckInButton();
    } else {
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
    DashboardView mvpView = owner.getMvpView();
    view.showIconCheckIn();
    mvpView.setCheckInOptionEnabled(owner.isCheckInEnabled());
    mvpView.hideCheckInLabel();
    mvpView.hideCompleteCheckInLabel();
    mvpView.hideSearchBeaconsProgress();
    if (owner.isAppbarExpanded()) {
      mvpView.showCheckInButton();
    } else {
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
}
