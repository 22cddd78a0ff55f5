/*
 * Holds one password error message, and any non-empty message (whitespace included) counts as a
 * validation failure.
 */
package com.lanvovia.anyevent.modules.auth.presentation

import org.apache.commons.lang3.StringUtils

class InitRegisterValidationErrors(private val passwordError: String) {

    fun hasErrors(): Boolean {
        return !StringUtils.isEmpty(passwordError)
    }
}
