/*
 * Mutable created, modified and deleted timestamps, each defaulting to EmptyEntities.DATE_TIME, so
 * none is ever null.
 */
package com.lanvovia.anyevent.modules.base.domain

import com.lanvovia.anyevent.util.EmptyEntities
import org.joda.time.DateTime

data class SupportTimestampDomain(

        var created: DateTime = EmptyEntities.DATE_TIME,
        var modified: DateTime = EmptyEntities.DATE_TIME,
        var deleted: DateTime = EmptyEntities.DATE_TIME
)
