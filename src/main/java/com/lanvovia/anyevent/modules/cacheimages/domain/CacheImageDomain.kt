/*
 * Describes a remote image and its optional local cached copy, with a load status and the
 * conference, module, data type and entity it belongs to.
 */
package com.lanvovia.anyevent.modules.cacheimages.domain

import com.lanvovia.anyevent.modules.base.domain.DataTypeDomain

data class CacheImageDomain (
        val id: Long = 0,
        var localUri: String? = null,
        val remoteUri: String,
        var status: Status = Status.NOT_LOADED,
        val entityInfo: EntityInfo
) {
    /**
     * Builds a record for an uncached image: id 0, no local URI, status NOT_LOADED.
     */
    constructor(remoteUri: String, entityInfo: EntityInfo) : this(id = 0, remoteUri = remoteUri, entityInfo = entityInfo)

    enum class Status {
        NOT_LOADED, LOADED, EXPIRED
    }

    data class EntityInfo(
            val conferenceId: Long,
            val moduleId: Long?,
            val dataType: DataTypeDomain,
            val entityId: String?
    )
}
