/*
 * Holds one web link with its display order and owning module. Java code reads the browser flag as
 * shouldUseExternalBrowser().
 */
package com.lanvovia.anyevent.modules.weblinks.domain

import com.lanvovia.anyevent.modules.base.domain.SupportTimestampDomain

data class WebLinkDomain(
    val id: Long,
    val url: String,
    val name: String,
    val order: Int,
    @get:JvmName("shouldUseExternalBrowser")
    val useExternalBrowser: Boolean,
    val moduleId: Long,
    val timestamp: SupportTimestampDomain
)
