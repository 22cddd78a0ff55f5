/*
 * Immutable email and password pair with value equality.
 */
package com.lanvovia.anyevent.modules.auth.domain.model

data class LoginDataDomain(val email: String, val password: String)
