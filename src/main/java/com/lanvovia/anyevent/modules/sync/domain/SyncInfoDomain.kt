/*
 * Records one sync change. `type`, being declared in the body, defaults to REMOTE and is left out
 * of equals and copy.
 */
package com.lanvovia.anyevent.modules.sync.domain

data class SyncInfoDomain(
    val moduleId: Long?,
    val dataType: String,
    val actionType: ActionType
) {
    var type: Type = Type.REMOTE

    enum class Type {
        LOCAL,
        REMOTE
    }

    enum class ActionType {
        UPDATED,
        DELETED
    }
}
