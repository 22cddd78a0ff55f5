/*
 * Room row for one cached image: its remote and optional local URI, load status, and the owner
 * fields flattened into the same table.
 */
package com.lanvovia.anyevent.data.room.model

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The remoteUri index is not unique, so several owners may cache the same URI.
 */
@Entity(indices = [Index(name = "cache_image_remote_uri_index", value = ["remoteUri"], unique = false)])
data class CacheImageEntity(
    @PrimaryKey(autoGenerate = true) val id: Long,
    val localUri: String?,
    val remoteUri: String,
    val status: Status,
    @Embedded val entityInfo: EntityInfo
) {

    enum class Status {
        NOT_LOADED, LOADED, EXPIRED
    }

    /**
     * Embedded, so these fields become plain columns that CacheImageDao filters on directly; a
     * null entityId is never matched by getImagesByEntity's equality test.
     */
    data class EntityInfo(
        val conferenceId: Long,
        val moduleId: Long?,
        val dataType: DataTypeEntity,
        @ColumnInfo(index = true) val entityId: String?
    )
}
