/*
 * Check-in state entered after the first startCheckIn in CompleteCheckInState, and it still
 * reports check-in as completed. Each startCheckIn only reopens the badge view, with no state
 * change. disallowCheckIn returns to InitCheckInState, and beacon and forward events do nothing. A
 * redraw hides both labels and the search progress, so only the check-in button follows the
 * appbar.
 */
package com.lanvovia.anyevent.ui.dashboard.states;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.lanvovia.anyevent.ui.dashboard.DashboardView;

public class FinishCheckInState extends BaseCheckInState {
  public static final Creator CREATOR = new Creator() {
    @Override
    public Parcelable createFromParcel(Parcel in) {
      return new FinishCheckInState();
    }

    @Override
    public FinishCheckInState[] newArray(int size) {
      return new FinishCheckInState[size];
    }
  };

  @Override
  public void beaconsFounded() {
    // DO NOTHING
  }

  @Override
  public void startCheckIn() {
    // No setState here, so repeated presses stay in this state and each one navigates again.
    getOwner().getMvpView()
              .navigateToAttendeeConferenceBadgeView();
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
  public void forward() {
    // DO NOTHING
  }

  @Override
  public boolean isCheckInCompleted() {
    return true;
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
    boolean checkInAvaliable = owner.isCheckInEnabled();

    view.showIconAttendeeConferenceBadge();
    view.setCheckInOptionEnabled(checkInAvaliable);
    DashboardView mvpView = owner.getMvpView();
    // Hidden unconditionally because this state only ever shows the button, which is all
    // onAppbarStateChanged toggles.
    mvpView.hideCompleteCheckInLabel();
    mvpView.hideCheckInLabel();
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
