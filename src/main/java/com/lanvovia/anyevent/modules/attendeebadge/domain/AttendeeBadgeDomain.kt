/*
 * Holds an attendee's optional name, email and avatar URL plus a non-null check-in flag, all
 * private and read only through the getters.
 */
package com.lanvovia.anyevent.modules.attendeebadge.domain

class AttendeeBadgeDomain(
    private val firstName: String?,
    private val lastName: String?,
    private val email: String?,
    private val isCheckIn: Boolean,
    private val avatarUrl: String?
) {
    fun getFirstName(): String? {
        return firstName
    }

    fun getLastName(): String? {
        return lastName
    }

    fun getEmail(): String? {
        return email
    }

    fun isCheckIn(): Boolean {
        return isCheckIn
    }

    fun getAvatarUrl(): String? {
        return avatarUrl
    }
}
