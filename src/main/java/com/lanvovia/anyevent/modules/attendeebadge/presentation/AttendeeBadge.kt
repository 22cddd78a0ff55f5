/*
 * Carries the same five badge fields as public immutable properties.
 */
package com.lanvovia.anyevent.modules.attendeebadge.presentation

data class AttendeeBadge(
    val firstName: String?,
    val lastName: String?,
    val email: String?,
    val isCheckIn: Boolean,
    val avatarUrl: String?
)
