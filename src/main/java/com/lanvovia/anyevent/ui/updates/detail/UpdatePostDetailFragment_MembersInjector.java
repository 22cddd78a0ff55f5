/*
 * Dagger members injector for UpdatePostDetailFragment. create wraps two providers. Each
 * injectMembers call takes a value from both, writing the analytics logger through BaseFragment's
 * injector and then the presenter.
 */
package com.lanvovia.anyevent.ui.updates.detail;

import com.lanvovia.anyevent.analytics.AnalyticsLogger;
import com.lanvovia.anyevent.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdatePostDetailFragment_MembersInjector implements MembersInjector<UpdatePostDetailFragment> {
  private Provider<AnalyticsLogger> mAnalyticsLoggerProvider;

  private Provider<UpdatePostDetailPresenter> mPresenterProvider;

  public UpdatePostDetailFragment_MembersInjector(Provider<AnalyticsLogger> mAnalyticsLoggerProvider,
      Provider<UpdatePostDetailPresenter> mPresenterProvider) {
    this.mAnalyticsLoggerProvider = mAnalyticsLoggerProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<UpdatePostDetailFragment> create(
      Provider<AnalyticsLogger> mAnalyticsLoggerProvider,
      Provider<UpdatePostDetailPresenter> mPresenterProvider) {
    return new UpdatePostDetailFragment_MembersInjector(mAnalyticsLoggerProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(UpdatePostDetailFragment instance) {
    BaseFragment_MembersInjector.injectMAnalyticsLogger(instance, mAnalyticsLoggerProvider.get());
    // The fragment's onActivityCreated uses mPresenter right after injecting, so it must be set
    // here.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(UpdatePostDetailFragment instance, Object mPresenter) {
    // Casts from Object, so a wrong type fails with ClassCastException. The direct write relies on
    // mPresenter being package-private in the same package.
    instance.mPresenter = (UpdatePostDetailPresenter) mPresenter;
  }
}
