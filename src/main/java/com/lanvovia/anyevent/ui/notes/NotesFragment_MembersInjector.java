/*
 * Injects a NotesFragment's dependencies. Each injectMembers call takes one AnalyticsLogger and
 * one NotesPresenter from the providers given to the constructor, passes the logger to the
 * base-fragment injector and sets the presenter on the fragment's field.
 */
package com.lanvovia.anyevent.ui.notes;

import com.lanvovia.anyevent.analytics.AnalyticsLogger;
import com.lanvovia.anyevent.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotesFragment_MembersInjector
    implements MembersInjector<NotesFragment> {
  private Provider<AnalyticsLogger> mAnalyticsLoggerProvider;

  private Provider<NotesPresenter> mPresenterProvider;

  public NotesFragment_MembersInjector(Provider<AnalyticsLogger> mAnalyticsLoggerProvider,
      Provider<NotesPresenter> mPresenterProvider) {
    this.mAnalyticsLoggerProvider = mAnalyticsLoggerProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(NotesFragment instance) {
    BaseFragment_MembersInjector.injectMAnalyticsLogger(instance, mAnalyticsLoggerProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());

  }

  /**
   * The parameter is typed Object and cast here, so passing anything but a NotesPresenter throws
   * ClassCastException.
   */
  public static void injectMPresenter(NotesFragment instance, Object mPresenter) {
    instance.mPresenter = (NotesPresenter) mPresenter;
  }
}
