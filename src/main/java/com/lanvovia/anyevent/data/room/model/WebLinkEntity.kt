/*
 * Holds one link's URL, name, order, browser flag, module id and optional timestamps.
 */
package com.lanvovia.anyevent.data.room.model

data class WebLinkEntity(
    val id: Long,
    val url: String,
    val name: String,
    val order: Int,
    val useExternalBrowser: Boolean,
    val moduleId: Long,
    val timestamp: SupportTimestampEntity?
)
