/*
 * View contract that both tab fragments implement: show replaces the list, clearSelection resets
 * the selection, and the loading and error calls come from the base view.
 */
package com.lanvovia.anyevent.ui.discussions.participants.manage;

import android.support.annotation.NonNull;

import com.lanvovia.anyevent.ui.base.BaseLoadingProgressSupportMvpView;
import com.lanvovia.anyevent.ui.discussions.ParticipantViewModel;

import java.util.List;

interface ManageParticipantsView extends BaseLoadingProgressSupportMvpView {

    void show(@NonNull List<ParticipantViewModel> attendees);
    void clearSelection();
}
