/*
 * Fills the injected fields of PickRoomActivity from the five providers given at construction.
 * injectMembers first sets the fields declared by the base activity classes (theme manager,
 * analytics logger, data manager, then the conference presenter) and last the screen's own
 * presenter, calling get on each provider once per injected instance. The conference presenter
 * provider is an untyped Provider, and the static injectMPresenter takes an Object and casts it to
 * PickRoomPresenter when assigning. The static create method only wraps the constructor.
 */
package com.lanvovia.anyevent.ui.schedule;

import com.lanvovia.anyevent.analytics.AnalyticsLogger;
import com.lanvovia.anyevent.data.DataManager;
import com.lanvovia.anyevent.ui.base.BaseActivity_MembersInjector;
import com.lanvovia.anyevent.ui.base.BaseConferenceActivity_MembersInjector;
import com.lanvovia.anyevent.util.ThemeManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PickRoomActivity_MembersInjector implements MembersInjector<PickRoomActivity> {
  private Provider<ThemeManager> mThemeManagerProvider;
  private Provider<AnalyticsLogger> mAnalyticsLoggerProvider;
  private Provider<DataManager> mDataManagerProvider;
  private Provider mConferencePresenterProvider;
  private Provider<PickRoomPresenter> mPresenterProvider;

  public PickRoomActivity_MembersInjector(Provider<ThemeManager> mThemeManagerProvider,
      Provider<AnalyticsLogger> mAnalyticsLoggerProvider, Provider<DataManager> mDataManagerProvider,
      Provider mConferencePresenterProvider, Provider<PickRoomPresenter> mPresenterProvider) {
    this.mThemeManagerProvider = mThemeManagerProvider;
    this.mAnalyticsLoggerProvider = mAnalyticsLoggerProvider;
    this.mDataManagerProvider = mDataManagerProvider;
    this.mConferencePresenterProvider = mConferencePresenterProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PickRoomActivity> create(Provider<ThemeManager> mThemeManagerProvider,
      Provider<AnalyticsLogger> mAnalyticsLoggerProvider, Provider<DataManager> mDataManagerProvider,
      Provider mConferencePresenterProvider, Provider<PickRoomPresenter> mPresenterProvider) {
    return new PickRoomActivity_MembersInjector(mThemeManagerProvider, mAnalyticsLoggerProvider,
        mDataManagerProvider, mConferencePresenterProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(PickRoomActivity instance) {
    // Base class fields are set before the subclass's own presenter field.
    BaseActivity_MembersInjector.injectMThemeManager(instance, mThemeManagerProvider.get());
    BaseActivity_MembersInjector.injectMAnalyticsLogger(instance, mAnalyticsLoggerProvider.get());
    BaseActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
    BaseConferenceActivity_MembersInjector.injectMConferencePresenter(instance, mConferencePresenterProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * The cast fails with ClassCastException if the object is not a PickRoomPresenter.
   */
  public static void injectMPresenter(PickRoomActivity instance, Object mPresenter) {
    instance.mPresenter = (PickRoomPresenter) mPresenter;
  }
}
