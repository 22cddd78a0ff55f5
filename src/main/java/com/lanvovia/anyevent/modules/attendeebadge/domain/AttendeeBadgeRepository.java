/*
 * Source of the badge data; the Maybe may emit one badge, none, or an error.
 */
package com.lanvovia.anyevent.modules.attendeebadge.domain;

import android.support.annotation.NonNull;

import io.reactivex.Maybe;

public interface AttendeeBadgeRepository {

    @NonNull
    Maybe<AttendeeBadgeDomain> getAttendeeBadgeData();
}
