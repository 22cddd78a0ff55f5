/*
 * Builds DiscussionThreadParticipantsPresenter instances from a Context provider and a DataManager
 * provider. Every get call constructs a new presenter and reads both providers at that moment.
 * create is the static entry point that wraps the two providers in a new factory.
 */
package com.lanvovia.anyevent.ui.discussions.participants;

import android.content.Context;

import com.lanvovia.anyevent.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DiscussionThreadParticipantsPresenter_Factory implements Factory<DiscussionThreadParticipantsPresenter> {
  private final Provider<Context> aContextProvider;

  private final Provider<DataManager> aDataManagerProvider;

  public DiscussionThreadParticipantsPresenter_Factory(
      Provider<Context> aContextProvider, Provider<DataManager> aDataManagerProvider) {
    this.aContextProvider = aContextProvider;
    this.aDataManagerProvider = aDataManagerProvider;
  }

  @Override
  public DiscussionThreadParticipantsPresenter get() {
    return new DiscussionThreadParticipantsPresenter(
        aContextProvider.get(), aDataManagerProvider.get());
  }

  public static DiscussionThreadParticipantsPresenter_Factory create(
      Provider<Context> aContextProvider, Provider<DataManager> aDataManagerProvider) {
    return new DiscussionThreadParticipantsPresenter_Factory(aContextProvider, aDataManagerProvider);
  }
}
