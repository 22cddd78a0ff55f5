/*
 * Pairs an id with a module id; both are non-null Longs.
 */
package com.lanvovia.anyevent.data.room.model

data class WebLinksModuleEntity(
    val id: Long,
    val moduleId: Long,
)
