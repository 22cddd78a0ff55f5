/*
 * Converts a domain attendee badge into the presentation AttendeeBadge by copying first name, last
 * name, email, check-in flag and avatar URL straight across, in that constructor order.
 */
package com.lanvovia.anyevent.modules.attendeebadge.presentation.mapper;

import android.support.annotation.NonNull;

import com.lanvovia.anyevent.modules.attendeebadge.domain.AttendeeBadgeDomain;
import com.lanvovia.anyevent.modules.attendeebadge.presentation.AttendeeBadge;

public final class AttendeeBadgeMapper {
    public AttendeeBadgeMapper() {
    }

    public static @NonNull
    AttendeeBadge mapAttendeeBadgeFromDomain(@NonNull AttendeeBadgeDomain domainAttendeeBadge) {
        return new AttendeeBadge(domainAttendeeBadge.getFirstName(), domainAttendeeBadge.getLastName(),
                domainAttendeeBadge.getEmail(), domainAttendeeBadge.isCheckIn(), domainAttendeeBadge.getAvatarUrl());
    }
}
