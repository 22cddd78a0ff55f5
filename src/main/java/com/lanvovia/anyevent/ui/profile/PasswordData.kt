/*
 * Holds current and new password values; either may be null.
 */
package com.lanvovia.anyevent.ui.profile

data class PasswordData (
    val currentPassword:String?,
    val newPassword:String?,
)
