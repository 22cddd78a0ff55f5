/*
 * Bundles a Conference, the string kind of entry and the attendee's AttendeeProfile into one
 * value.
 */
package com.lanvovia.anyevent.data.local

import com.lanvovia.anyevent.data.model.AttendeeProfile
import com.lanvovia.anyevent.data.model.Conference

data class EnterToConferenceResult(var conference: Conference, val enterType: String, val attendeeProfile: AttendeeProfile)
