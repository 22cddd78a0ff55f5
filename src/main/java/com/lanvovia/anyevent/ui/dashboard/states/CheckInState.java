/*
 * Events the dashboard passes to the current check-in state, which is Parcelable so it can be
 * written into and rebuilt from a Parcel.
 */
package com.lanvovia.anyevent.ui.dashboard.states;

import android.os.Parcelable;

import com.lanvovia.anyevent.modules.base.presentation.StateContract;
import com.lanvovia.anyevent.ui.dashboard.DashboardView;

public interface CheckInState extends Parcelable, StateContract.State<DashboardView, CheckInOwner> {

  void startCheckIn();

  void disallowCheckIn();

  boolean isCheckInCompleted();

  void onAppbarStateChanged(boolean awaken);

  void beaconsFounded();
}
