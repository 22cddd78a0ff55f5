/*
 * Converts a stored attendee profile and user into the badge domain object used by the attendee
 * badge repository.
 */
package com.lanvovia.anyevent.modules.attendeebadge.data.mapper;

import android.support.annotation.NonNull;

import com.lanvovia.anyevent.data.model.AttendeeProfile;
import com.lanvovia.anyevent.data.model.User;
import com.lanvovia.anyevent.modules.attendeebadge.domain.AttendeeBadgeDomain;

public final class AttendeeBadgeMapper {

    @NonNull
    public static AttendeeBadgeDomain mapAttendeeBadgeFromEntity(@NonNull AttendeeProfile attendeeProfileEntity,
                                                                 @NonNull User userEntity) {

        // First name, last name, email and avatar URL all come from the user. Only the check-in
        // flag comes from the attendee profile. The argument order must match the
        // AttendeeBadgeDomain constructor.
        return new AttendeeBadgeDomain(
                userEntity.getFirstName(),
                userEntity.getLastName(),
                userEntity.getEmail(),
                attendeeProfileEntity.isCheckIn(),
                userEntity.getAvatarUrl()
        );
    }
}
