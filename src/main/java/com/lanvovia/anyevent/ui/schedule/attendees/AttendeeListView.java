/*
 * List view for the add-attendees and add-owners presenters, with rows typed as AttendeeViewModel.
 */
package com.lanvovia.anyevent.ui.schedule.attendees;

import com.lanvovia.anyevent.ui.attendees.AttendeeViewModel;
import com.lanvovia.anyevent.ui.schedule.EventLinkedObjectsView;

interface AttendeeListView extends EventLinkedObjectsView<AttendeeViewModel> {
}
