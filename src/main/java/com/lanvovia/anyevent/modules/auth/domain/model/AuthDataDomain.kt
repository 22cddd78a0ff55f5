/*
 * Mutable auth form fields that default to empty strings and false.
 */
package com.lanvovia.anyevent.modules.auth.domain.model

data class AuthDataDomain(
    var email: String = "",
    var password: String = "",
    var firstName: String = "",
    var lastName: String = "",
    var acceptPrivacyPolicy: Boolean = false
) {
    /**
     * Copies the argument, not the receiver.
     */
    fun makeCopy(aLoginData: AuthDataDomain) = aLoginData.copy()
}
