/*
 * Wraps only an email address as an immutable value.
 */
package com.lanvovia.anyevent.modules.auth.domain.model

data class ResetPasswordDataDomain(val email: String)
