/*
 * Lists the application-wide objects the graph hands out: the Android Context, the data and
 * preference managers, analytics, the API client, the requery configuration and data store, the
 * theme manager and six domain repositories. DaggerApplicationComponent implements each method by
 * reading one of its providers, so repeated calls mostly return one shared instance.
 */
package com.lanvovia.anyevent.injection.component;

import android.content.Context;

import com.lanvovia.anyevent.analytics.AnalyticsLogger;
import com.lanvovia.anyevent.data.DataManager;
import com.lanvovia.anyevent.data.local.PreferencesHelper;
import com.lanvovia.anyevent.modules.attendeebadge.domain.AttendeeBadgeRepository;
import com.lanvovia.anyevent.modules.auth.domain.AuthRepository;
import com.lanvovia.anyevent.modules.aws.domain.AwsCredentialsRepository;
import com.lanvovia.anyevent.modules.cacheimages.domain.CacheImageRepository;
import com.lanvovia.anyevent.modules.quiz.domain.QuizRepository;
import com.lanvovia.anyevent.modules.weblinks.domain.WebLinkRepository;
import com.lanvovia.anyevent.util.ThemeManager;
import com.syrerel.ApiClient;

import io.requery.sql.Configuration;
import io.requery.sql.EntityDataStore;

public interface ApplicationComponent {

    Context context();

    DataManager dataManager();

    PreferencesHelper preferencesHelper();

    AnalyticsLogger analytics();

    ApiClient apiClient();

    Configuration dbConfiguration();

    /**
     * Exposes the synchronous EntityDataStore; the implementation also builds a reactive store on
     * top of it, but that store is not offered here.
     */
    EntityDataStore<Object> dataStore();

    ThemeManager themeManager();

    WebLinkRepository webLinkRepository();

    QuizRepository baseQuizRepository();

    CacheImageRepository cacheImageRepository();

    AuthRepository authRepository();

    AttendeeBadgeRepository attendeeBadgeRepository();

    AwsCredentialsRepository awsCredentialsRepository();
}
