/*
 * Wraps a private detail string, visible outside only through toString and equality.
 */
package com.lanvovia.anyevent.modules.auth.domain.model

data class SuccessDetailDomain(private val detail: String)
