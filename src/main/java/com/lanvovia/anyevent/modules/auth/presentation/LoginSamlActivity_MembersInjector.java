/*
 * Fills the injectable fields of a LoginSamlActivity. The three inherited from BaseActivity are
 * set through BaseActivity_MembersInjector's static helpers, then the activity's own mPresenter.
 * Each provider is asked once per injectMembers call, so whether instances are shared across
 * activities depends on each provider.
 */
package com.lanvovia.anyevent.modules.auth.presentation;

import com.lanvovia.anyevent.analytics.AnalyticsLogger;
import com.lanvovia.anyevent.data.DataManager;
import com.lanvovia.anyevent.ui.base.BaseActivity_MembersInjector;
import com.lanvovia.anyevent.util.ThemeManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginSamlActivity_MembersInjector implements MembersInjector<LoginSamlActivity> {
    private Provider<ThemeManager> mThemeManagerProvider;

    private Provider<AnalyticsLogger> mAnalyticsLoggerProvider;

    private Provider<DataManager> mDataManagerProvider;

    private Provider<LoginSamlPresenter> mPresenterProvider;

    public LoginSamlActivity_MembersInjector(
            Provider<ThemeManager> mThemeManagerProvider,
            Provider<AnalyticsLogger> mAnalyticsLoggerProvider,
            Provider<DataManager> mDataManagerProvider,
            Provider<LoginSamlPresenter> mPresenterProvider) {
        this.mThemeManagerProvider = mThemeManagerProvider;
        this.mAnalyticsLoggerProvider = mAnalyticsLoggerProvider;
        this.mDataManagerProvider = mDataManagerProvider;
        this.mPresenterProvider = mPresenterProvider;
    }

    @Override
    public void injectMembers(LoginSamlActivity instance) {
        // Base-class fields are set before the presenter; the activity must run this before using
        // any of them, as its onCreate does before attachView.
        BaseActivity_MembersInjector.injectMThemeManager(instance, mThemeManagerProvider.get());
        BaseActivity_MembersInjector.injectMAnalyticsLogger(instance, mAnalyticsLoggerProvider.get());
        BaseActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
        injectMPresenter(instance, mPresenterProvider.get());
    }

    /**
     * Writes the field directly, which needs mPresenter to be visible within the package rather
     * than private.
     */
    public static void injectMPresenter(LoginSamlActivity instance, LoginSamlPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
