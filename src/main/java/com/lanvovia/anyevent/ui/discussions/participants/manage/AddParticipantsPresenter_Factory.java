/*
 * Dagger factory for AddParticipantsPresenter. Every get() builds a new presenter from the current
 * context and data manager values, so each injection receives its own instance.
 */
package com.lanvovia.anyevent.ui.discussions.participants.manage;

import android.content.Context;

import com.lanvovia.anyevent.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddParticipantsPresenter_Factory implements Factory<AddParticipantsPresenter> {
  private final Provider<Context> aContextProvider;

  private final Provider<DataManager> aDataManagerProvider;

  public AddParticipantsPresenter_Factory(
      Provider<Context> aContextProvider, Provider<DataManager> aDataManagerProvider) {
    this.aContextProvider = aContextProvider;
    this.aDataManagerProvider = aDataManagerProvider;
  }

  @Override
  public AddParticipantsPresenter get() {
    return new AddParticipantsPresenter(aContextProvider.get(), aDataManagerProvider.get());
  }

  /**
   * Static entry point that wraps the two providers in a new factory.
   */
  public static AddParticipantsPresenter_Factory create(
      Provider<Context> aContextProvider, Provider<DataManager> aDataManagerProvider) {
    return new AddParticipantsPresenter_Factory(aContextProvider, aDataManagerProvider);
  }
}
