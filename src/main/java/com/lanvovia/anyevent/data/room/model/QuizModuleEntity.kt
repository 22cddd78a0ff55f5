/*
 * Room row that names a quiz module, keyed by its own id.
 */
package com.lanvovia.anyevent.data.room.model

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The unique index allows at most one row per moduleId.
 */
@Entity(
    tableName = "quizModules",
    indices = [Index(value = ["moduleId"], unique = true)]
)
data class QuizModuleEntity(
    @PrimaryKey
    var id: Long,
    var moduleId: Long,
    var name: String?
)
