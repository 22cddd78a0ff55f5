/*
 * Immutable user record with every field private, so outside code reads only the
 * temporary-password flag.
 */
package com.lanvovia.anyevent.modules.auth.domain.model

import org.joda.time.DateTime

data class UserDomain(
    private val id: Long,
    private val firstName: String,
    private val lastName: String,
    private val email: String,
    private val avatarUrl: String?,
    private val avatarFile: String?,
    private val dateJoined: DateTime,
    private val lastLogin: DateTime,
    private val synced: Boolean,
    private val tempPassword: Boolean
) {
    /**
     * Returns the tempPassword flag given at construction.
     */
    fun hasTempPassword(): Boolean = tempPassword
}
