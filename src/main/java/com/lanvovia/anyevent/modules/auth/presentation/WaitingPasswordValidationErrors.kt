/*
 * Pairs email and password error messages; hasErrors reports true when either string is non-empty.
 */
package com.lanvovia.anyevent.modules.auth.presentation

import org.apache.commons.lang3.StringUtils

class WaitingPasswordValidationErrors(val emailError: String, val passwordError: String) {

    fun hasErrors(): Boolean {
        return !StringUtils.isEmpty(emailError) || !StringUtils.isEmpty(passwordError)
    }
}
