/*
 * Display-side link whose browser flag is mutable and is read from Java as
 * shouldUseExternalBrowser().
 */
package com.lanvovia.anyevent.modules.weblinks.presentation

data class WebLink(
    val name: String,
    val url: String,
    @get:JvmName("shouldUseExternalBrowser")
    var useExternalBrowser: Boolean
)
