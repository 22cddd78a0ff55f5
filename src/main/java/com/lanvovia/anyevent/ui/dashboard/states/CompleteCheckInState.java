/*
 * Check-in state that ProgressCheckInState.forward() switches to, where check-in counts as
 * completed. It shows the badge icon, and the complete label and check-in button follow the
 * appbar. startCheckIn opens the badge view and moves to FinishCheckInState, and disallowCheckIn
 * drops back to InitCheckInState. Beacon and forward events are ignored.
 */
package com.lanvovia.anyevent.ui.dashboard.states;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.lanvovia.anyevent.ui.dashboard.DashboardView;

public class CompleteCheckInState extends BaseCheckInState {
  /**
   * Ignores the parcel and builds a fresh instance; writeToParcel writes nothing because the state
   * has no fields.
   */
  public static final Creator CREATOR = new Creator() {
    @Override
    public Parcelable createFromParcel(Parcel in) {
      return new CompleteCheckInState();
    }

    @Override
    public CompleteCheckInState[] newArray(int size) {
      return new CompleteCheckInState[size];
    }
  };

  @Override
  public void beaconsFounded() {
    // DO NOTHING
  }

  @Override
  public void forward() {
    // DO NOTHING
  }

  @Override
  public void startCheckIn() {
    CheckInOwner owner = getOwner();
    owner.getMvpView().navigateToAttendeeConferenceBadgeView();
    // The badge view opens before the switch, so the first press both navigates and moves on;
    // later presses in FinishCheckInState only navigate.
    owner.setState(new FinishCheckInState());
  }

  @Override
  public void disallowCheckIn() {
    CheckInOwner checkInOwner = getOwner();
    // Disabling after setState leaves false as the final value even if entering InitCheckInState
    // refreshes the option from isCheckInEnabled().
    checkInOwner.setState(new InitCheckInState());
    checkInOwner.getMvpView().setCheckInOptionEnabled(false);
  }

  @Override
  public boolean isCheckInCompleted() {
    return true;
  }

  @Override
  public void onAppbarStateChanged(boolean awaken) {
    DashboardView mvpView = getOwner().getMvpView();
    if (awaken) {
      mvpView.showCompleteCheckInLabel();
      mvpView.showCheckInButton();
    } else {
      mvpView.hideCompleteCheckInLabel();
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
    boolean checkInAvaliable = owner.isCheckInEnabled();

    view.showIconAttendeeConferenceBadge();
    view.setCheckInOptionEnabled(checkInAvaliable);
    // Mirrors onAppbarStateChanged, so a full redraw and an appbar toggle leave the label and
    // button the same way.
    if (owner.isAppbarExpanded()) {
      view.showCompleteCheckInLabel();
      view.showCheckInButton();
    } else {
      view.hideCompleteCheckInLabel();
      view.hideCheckInButton();
    }
    view.hideSearchBeaconsProgress();
    view.hideCheckInLabel();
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
