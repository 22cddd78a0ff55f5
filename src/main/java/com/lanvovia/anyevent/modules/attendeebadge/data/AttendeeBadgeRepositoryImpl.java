/*
 * Builds the attendee badge for the current conference by combining the attendee profile with the
 * current user's data. getAttendeeBadgeData asks DataManager for the current conference id,
 * fetches the matching profile as a Maybe and pairs it with the current user through
 * AttendeeBadgeMapper.
 */
package com.lanvovia.anyevent.modules.attendeebadge.data;

import android.support.annotation.NonNull;

import com.lanvovia.anyevent.data.DataManager;
import com.lanvovia.anyevent.modules.attendeebadge.data.mapper.AttendeeBadgeMapper;
import com.lanvovia.anyevent.modules.attendeebadge.domain.AttendeeBadgeDomain;
import com.lanvovia.anyevent.modules.attendeebadge.domain.AttendeeBadgeRepository;

import io.reactivex.Maybe;

public class AttendeeBadgeRepositoryImpl implements AttendeeBadgeRepository {

    private final DataManager mDataManager;

    public AttendeeBadgeRepositoryImpl(@NonNull DataManager dataManager) {
        this.mDataManager = dataManager;
    }

    @NonNull
    @Override
    public Maybe<AttendeeBadgeDomain> getAttendeeBadgeData() {
        // zipWith emits only when both sources emit a value. If either completes empty, the result
        // is empty and the mapper is never called.
        return mDataManager.getAttendeeProfileByConference(mDataManager.getCurrentConferenceId())
                .zipWith(mDataManager.getCurrentUser(), AttendeeBadgeMapper::mapAttendeeBadgeFromEntity);

    }
}
