/*
 * Common base that ties every check-in state to DashboardView, CheckInOwner and the CheckInState
 * events.
 */
package com.lanvovia.anyevent.ui.dashboard.states;

import com.lanvovia.anyevent.modules.base.presentation.BaseState;
import com.lanvovia.anyevent.ui.dashboard.DashboardView;

public abstract class BaseCheckInState extends BaseState<DashboardView, CheckInOwner>
    implements CheckInState {

}
