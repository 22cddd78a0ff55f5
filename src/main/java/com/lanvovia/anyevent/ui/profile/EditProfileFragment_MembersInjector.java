/*
 * Fills an EditProfileFragment's injected fields: injectMembers takes a value from each Provider
 * on every call, sets the analytics logger through BaseFragment's injector and then the presenter
 * through injectMPresenter. injectMPresenter writes the fragment's field directly, so mPresenter
 * must not be private.
 */
package com.lanvovia.anyevent.ui.profile;

import com.lanvovia.anyevent.analytics.AnalyticsLogger;
import com.lanvovia.anyevent.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditProfileFragment_MembersInjector
    implements MembersInjector<EditProfileFragment> {
  private Provider<AnalyticsLogger> mAnalyticsLoggerProvider;

  private Provider<EditProfilePresenter> mPresenterProvider;

  public EditProfileFragment_MembersInjector(
      Provider<AnalyticsLogger> mAnalyticsLoggerProvider,
      Provider<EditProfilePresenter> mPresenterProvider) {
    this.mAnalyticsLoggerProvider = mAnalyticsLoggerProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(EditProfileFragment instance) {
    BaseFragment_MembersInjector.injectMAnalyticsLogger(
        instance, mAnalyticsLoggerProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
    }

  public static void injectMPresenter(
      EditProfileFragment instance, EditProfilePresenter mPresenter) {
    instance.mPresenter = mPresenter;
    }
}
