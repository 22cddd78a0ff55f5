/*
 * A Dagger Factory that builds a RemoveParticipantsPresenter from a Context provider and a
 * DataManager provider. create only wraps the two providers, and each get call resolves them and
 * constructs the presenter.
 */
package com.lanvovia.anyevent.ui.discussions.participants.manage;

import android.content.Context;

import com.lanvovia.anyevent.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoveParticipantsPresenter_Factory implements Factory<RemoveParticipantsPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<DataManager> dataManagerProvider;

  public RemoveParticipantsPresenter_Factory(
      Provider<Context> contextProvider, Provider<DataManager> dataManagerProvider) {
    this.contextProvider = contextProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public RemoveParticipantsPresenter get() {
    // Each call builds a new presenter; nothing is cached between calls.
    return new RemoveParticipantsPresenter(contextProvider.get(), dataManagerProvider.get());
  }

  public static RemoveParticipantsPresenter_Factory create(
      Provider<Context> contextProvider, Provider<DataManager> dataManagerProvider) {
    return new RemoveParticipantsPresenter_Factory(contextProvider, dataManagerProvider);
  }
}
