/*
 * Contract the participants presenter uses to drive its screen: either a participant list or an
 * empty state, plus the thread title together with the thread's module id.
 */
package com.lanvovia.anyevent.ui.discussions.participants;

import android.support.annotation.NonNull;

import com.lanvovia.anyevent.ui.base.MvpView;
import com.lanvovia.anyevent.ui.discussions.ParticipantViewModel;

import java.util.List;

interface DiscussionThreadParticipantsView extends MvpView {

    void showParticipants(@NonNull List<ParticipantViewModel> participants);

    void showEmptyView();

    void showThreadTitle(@NonNull String threadName, long moduleId);
}
