/*
 * Holds three optional Joda DateTime stamps, each of which may be null.
 */
package com.lanvovia.anyevent.data.room.model

import org.joda.time.DateTime

data class SupportTimestampEntity(
    val created: DateTime?,
    val modified: DateTime?,
    val deleted: DateTime?
)
