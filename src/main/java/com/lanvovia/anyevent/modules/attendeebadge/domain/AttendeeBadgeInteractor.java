/*
 * Passes badge-data requests straight through to the injected repository, adding no logic of its
 * own.
 */
package com.lanvovia.anyevent.modules.attendeebadge.domain;

import android.support.annotation.NonNull;

import io.reactivex.Maybe;

public class AttendeeBadgeInteractor {

    private final AttendeeBadgeRepository mRepository;

    public AttendeeBadgeInteractor(@NonNull AttendeeBadgeRepository repository) {
        mRepository = repository;
    }

    @NonNull
    public Maybe<AttendeeBadgeDomain> getAttendeeBadgeData() {
        // Returned unchanged; threading is left to the caller.
        return mRepository.getAttendeeBadgeData();
    }
}
