/*
 * Check-in state the beacon search switches to when 30 seconds pass without beacons. It shows the
 * on-site notification with the check-in icon. startCheckIn and forward both retry the search in
 * SearchBeaconsCheckInState. back returns to InitCheckInState, and disallowCheckIn also returns
 * there with the option disabled.
 */
package com.lanvovia.anyevent.ui.dashboard.states;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.lanvovia.anyevent.ui.dashboard.DashboardView;

public class OnSiteCheckInState extends BaseCheckInState {
  public static final Creator CREATOR = new Creator() {
    @Override
    public Parcelable createFromParcel(Parcel in) {
      return new OnSiteCheckInState();
    }

    @Override
    public OnSiteCheckInState[] newArray(int size) {
      return new OnSiteCheckInState[size];
    }
  };

  @Override
  public boolean isCheckInCompleted() {
    return false;
  }

  @Override
  public void onEnter(@NonNull DashboardView view) {
    super.onEnter(view);
    invalidateView(view);
  }

  @Override
  public void forward() {
    super.forward();
    // super.forward() runs before the switch, while this state is still current.
    getOwner().setState(new SearchBeaconsCheckInState());
  }

  @Override
  public void back() {
    super.back();
    getOwner().setState(new InitCheckInState());
  }

  @Override
  public void startCheckIn() {
    // Same target as forward(), but without calling super.forward().
    getOwner().setState(new SearchBeaconsCheckInState());
  }

  @Override
  public void disallowCheckIn() {
    CheckInOwner checkInOwner = getOwner();
    checkInOwner.setState(new InitCheckInState());
    checkInOwner.getMvpView().setCheckInOptionEnabled(false);
  }

  @Override
  public void beaconsFounded() {
    // DO NOTHING
  }

  @Override
  public void invalidateView(@NonNull DashboardView view) {
    super.invalidateView(view);
    CheckInOwner checkInOwner = getOwner();

    view.showIconCheckIn();
    // The button follows the appbar exactly as onAppbarStateChanged does, so a redraw and a toggle
    // agree.
    if (checkInOwner.isAppbarExpanded()) {
      view.showCheckInButton();
    } else {
      view.hideCheckInButton();
    }
    view.hideSearchBeaconsProgress();
    view.hideCompleteCheckInLabel();
    view.hideCheckInLabel();
    // Shown on every redraw of this state, not only on entry.
    view.showOnSiteCheckInNotification();
    view.setCheckInOptionEnabled(checkInOwner.isCheckInEnabled());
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
