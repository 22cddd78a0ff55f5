/*
 * Wraps one email error message; hasErrors is true once that message is non-empty.
 */
package com.lanvovia.anyevent.modules.auth.presentation

import org.apache.commons.lang3.StringUtils

data class WaitingEmailValidationErrors(private val emailError: String) {

    fun hasErrors(): Boolean {
        return !StringUtils.isEmpty(emailError)
    }
}
