/*
 * Immutable registration fields, holding the password and its retyped entry separately.
 */
package com.lanvovia.anyevent.modules.auth.domain.model

data class RegisterRequestDomain(
    val firstName: String,
    val lastName: String,
    val email: String,
    val password: String,
    val retypedPassword: String
)
