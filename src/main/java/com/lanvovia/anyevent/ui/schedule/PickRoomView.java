/*
 * Screen actions the room picker presenter triggers: close with a result, or open a new
 * reservation.
 */
package com.lanvovia.anyevent.ui.schedule;

import com.lanvovia.anyevent.ui.schedule.base.BaseEventsView;

public interface PickRoomView extends BaseEventsView {

    void navigateToNewReservation();

    void closeWithResult();
}
