/*
 * Dagger members injector that sets the analytics logger through the base fragment's injector and
 * assigns the presenter field directly, taking a value from each provider on every injectMembers
 * call.
 */
package com.lanvovia.anyevent.ui.notes.edit;

import com.lanvovia.anyevent.analytics.AnalyticsLogger;
import com.lanvovia.anyevent.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NoteEditFragment_MembersInjector implements MembersInjector<NoteEditFragment> {
  private Provider<AnalyticsLogger> mAnalyticsLoggerProvider;
  private Provider<NoteEditPresenter> mPresenterProvider;

  public NoteEditFragment_MembersInjector(
      Provider<AnalyticsLogger> mAnalyticsLoggerProvider,
      Provider<NoteEditPresenter> mPresenterProvider) {
    this.mAnalyticsLoggerProvider = mAnalyticsLoggerProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  
  @Override
  public void injectMembers(NoteEditFragment instance) {
    BaseFragment_MembersInjector.injectMAnalyticsLogger(instance, mAnalyticsLoggerProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Takes Object and casts it, so a value of the wrong type fails at runtime with a
   * ClassCastException.
   */
  public static void injectMPresenter(NoteEditFragment instance, Object mPresenter) {
    instance.mPresenter = (NoteEditPresenter) mPresenter;
  }
}
