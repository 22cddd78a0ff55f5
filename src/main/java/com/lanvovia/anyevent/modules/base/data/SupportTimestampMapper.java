/*
 * Converts timestamp triples between the Room entity, where a missing time is null, and the domain
 * object, where a missing time is the EmptyEntities.DATE_TIME sentinel. The two mapFrom methods
 * turn each null into the sentinel and mapToEntity turns each sentinel back into null, so null
 * survives a round trip.
 */
package com.lanvovia.anyevent.modules.base.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.lanvovia.anyevent.data.room.model.SupportTimestampEntity;
import com.lanvovia.anyevent.modules.base.domain.SupportTimestampDomain;
import com.lanvovia.anyevent.util.EmptyEntities;

import org.joda.time.DateTime;

public final class SupportTimestampMapper {

    @NonNull
    public static SupportTimestampDomain mapFromEntity(@Nullable SupportTimestampEntity entity) {
        final SupportTimestampDomain domain;

        // A null entity gives the no-argument domain object instead of a sentinel-filled one.
        if (entity == null) {
            domain = new SupportTimestampDomain();
        } else {
            DateTime created = entity.getCreated();
            DateTime modified = entity.getModified();
            DateTime deleted = entity.getDeleted();

            domain = new SupportTimestampDomain(
                    created == null ? EmptyEntities.DATE_TIME : created,
                    modified == null ? EmptyEntities.DATE_TIME : modified,
                    deleted == null ? EmptyEntities.DATE_TIME : deleted);
        }

        return domain;
    }

    @NonNull
    public static SupportTimestampDomain mapFromRawData(@Nullable DateTime created,
                                                        @Nullable DateTime modified,
                                                        @Nullable DateTime deleted) {
        // Same null-to-sentinel rule for separate values: created set and modified null gives
        // created unchanged and modified equal to the sentinel.
        return new SupportTimestampDomain(
          created == null ? EmptyEntities.DATE_TIME : created,
          modified == null ? EmptyEntities.DATE_TIME : modified,
          deleted == null ? EmptyEntities.DATE_TIME : deleted
        );
    }

    @NonNull
    public static SupportTimestampEntity mapToEntity(@NonNull SupportTimestampDomain domain) {
        DateTime created = domain.getCreated();
        DateTime modified = domain.getModified();
        DateTime deleted = domain.getDeleted();

        // Uses equals, so any time equal to the sentinel is stored as null; a null getter result
        // here would make equals throw.
        return new SupportTimestampEntity(
                created.equals(EmptyEntities.DATE_TIME) ? null : created,
                modified.equals(EmptyEntities.DATE_TIME) ? null : modified,
                deleted.equals(EmptyEntities.DATE_TIME) ? null : deleted);
    }

}
