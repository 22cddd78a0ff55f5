/*
 * Pairs a flat list of attendee view models with the alphabet index entries for it, in final
 * fields. Only code in this package can create one, and the getters return the lists exactly as
 * they were passed in, without copying.
 */
package com.lanvovia.anyevent.ui.attendees;

import android.support.annotation.NonNull;

import java.util.List;

public class AttendeeListDataWithoutGroups {

    private final List<AlphabetViewModel> mAlphabetData;
    private final List<AttendeeViewModel> mAttendeeViewModel;

    AttendeeListDataWithoutGroups(List<AttendeeViewModel> attendeeViewModels,
                                  List<AlphabetViewModel> alphabetData) {
        mAttendeeViewModel = attendeeViewModels;
        mAlphabetData = alphabetData;
    }

    @NonNull
    public List<AttendeeViewModel> getAttendeeViewModel() {
        return mAttendeeViewModel;
    }

    @NonNull
    public List<AlphabetViewModel> getAlphabetViewModel() {
        return mAlphabetData;
    }
}
