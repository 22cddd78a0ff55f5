/*
 * Contract that the thread-settings presenter drives. Through it the presenter shows and hides
 * loading and blocking progress, renders the thread and its participant list, reports validation
 * or loading errors, and closes the screen after a successful save.
 */
package com.lanvovia.anyevent.ui.discussions.thread.settings;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.lanvovia.anyevent.data.model.DiscussionThread;
import com.lanvovia.anyevent.ui.base.BaseLoadingProgressSupportMvpView;
import com.lanvovia.anyevent.ui.discussions.ParticipantViewModel;

import java.util.List;

interface DiscussionThreadSettingsView
    extends BaseLoadingProgressSupportMvpView {

  void showTopicSettings(@NonNull DiscussionThread aThread);

  void showParticipants(@NonNull List<ParticipantViewModel> aParticipantViewModels);

  void hideParticipants();

  void close();

  /**
   * A null error clears the name field's message.
   */
  void showNameValidateError(@Nullable String aError);

  void showLoadingDataError(@NonNull String aMessage);

  void showBlockingLoadingProgress(@NonNull String aMessage);

  void hideBlockingLoadingProgress();

}
