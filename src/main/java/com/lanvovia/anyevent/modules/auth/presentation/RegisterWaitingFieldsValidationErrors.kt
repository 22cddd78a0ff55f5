/*
 * Holds error messages for the registration form's fields, where an empty string means that field
 * passed.
 */
package com.lanvovia.anyevent.modules.auth.presentation

import org.apache.commons.lang3.StringUtils

class RegisterWaitingFieldsValidationErrors(val passwordError: String,
                                            val firstNameError: String,
                                            val lastNameError: String,
                                            private val acceptPrivacyPolicyError: String) {

    /**
     * True if any of the four messages is non-empty, including the private privacy-policy one; a
     * message of only spaces still counts.
     */
    fun hasErrors(): Boolean {
        return !StringUtils.isEmpty(passwordError) ||
                !StringUtils.isEmpty(firstNameError) ||
                !StringUtils.isEmpty(lastNameError) ||
                !StringUtils.isEmpty(acceptPrivacyPolicyError)
    }
}
