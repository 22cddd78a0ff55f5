/*
 * Bundles a conference with its attendees module so both travel as one value.
 */
package com.lanvovia.anyevent.ui.attendees

import com.lanvovia.anyevent.data.model.AttendeesModule
import com.lanvovia.anyevent.data.model.Conference

data class AttendeeModuleData(
    val conference: Conference,
    val attendeesModule: AttendeesModule
)
