/*
 * Callbacks that check-in states use on their holder: starting and stopping the beacon scan,
 * reading the check-in and appbar flags, and starting check-in.
 */
package com.lanvovia.anyevent.ui.dashboard.states;

import com.lanvovia.anyevent.modules.base.presentation.StateContract;
import com.lanvovia.anyevent.ui.dashboard.DashboardView;

public interface CheckInOwner extends StateContract.Owner<DashboardView, CheckInState> {

  void startSearchBeacons();

  void stopSearchBeacons();

  boolean isCheckInEnabled();

  void startCheckIn();

  boolean isAppbarExpanded();
}
