/*
 * Builds application-wide objects from the Application given to its constructor, which is the only
 * state it keeps. Each provide method takes its inputs as parameters, so its caller must first
 * obtain them from other provide methods. Context leads to the entity Configuration, then to
 * EntityDataStore and its reactive wrapper. AppDatabase yields each DAO, and each DAO is wrapped
 * in a repository. The methods are package-private and cache nothing, so whether callers share an
 * instance depends on how they hold the results.
 */
package com.lanvovia.anyevent.injection.module;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.lanvovia.anyevent.analytics.AnalyticsLogger;
import com.lanvovia.anyevent.analytics.NoOpAnalyticsLogger;
import com.lanvovia.anyevent.analytics.SimpleAnalyticsLogger;
import com.lanvovia.anyevent.data.DataManager;
import com.lanvovia.anyevent.data.local.AnyEventDatabaseSource;
import com.lanvovia.anyevent.data.local.LocalDataManager;
import com.lanvovia.anyevent.data.remote.DefaultHttpClient;
import com.lanvovia.anyevent.data.remote.DefaultRetrofitBuilder;
import com.lanvovia.anyevent.data.remote.RemoteDataManager;
import com.lanvovia.anyevent.data.room.AppDatabase;
import com.lanvovia.anyevent.data.room.dao.AwsCredentialsDao;
import com.lanvovia.anyevent.data.room.dao.CacheImageDao;
import com.lanvovia.anyevent.data.room.dao.QuizDao;
import com.lanvovia.anyevent.data.room.dao.WebLinkDao;
import com.lanvovia.anyevent.modules.attendeebadge.data.AttendeeBadgeRepositoryImpl;
import com.lanvovia.anyevent.modules.attendeebadge.domain.AttendeeBadgeRepository;
import com.lanvovia.anyevent.modules.auth.data.AuthRepositoryImpl;
import com.lanvovia.anyevent.modules.auth.domain.AuthRepository;
import com.lanvovia.anyevent.modules.aws.data.AwsCredentialsRepositoryImpl;
import com.lanvovia.anyevent.modules.aws.domain.AwsCredentialsRepository;
import com.lanvovia.anyevent.modules.cacheimages.data.CacheImageRepositoryImpl;
import com.lanvovia.anyevent.modules.cacheimages.domain.CacheImageRepository;
import com.lanvovia.anyevent.modules.quiz.data.QuizRepositoryImpl;
import com.lanvovia.anyevent.modules.quiz.domain.QuizRepository;
import com.lanvovia.anyevent.modules.weblinks.data.WebLinkRepositoryImpl;
import com.lanvovia.anyevent.modules.weblinks.domain.WebLinkRepository;
import com.lanvovia.anyevent.util.ThemeManager;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.syrerel.ApiClient;

import io.requery.reactivex.ReactiveEntityStore;
import io.requery.reactivex.ReactiveSupport;
import io.requery.sql.Configuration;
import io.requery.sql.EntityDataStore;

public class ApplicationModule {

    /**
     * Returned as the Context, and also handed to the HTTP client that is built for the API
     * client.
     */
    private final Application mApplication;

    public ApplicationModule(Application application) {
        mApplication = application;
    }

    /**
     * Allow the application context to be injected.
     */
    Context provideContext() {
        return mApplication;
    }

    /**
     * Needs LocalDataManager because the HTTP client it is configured from is built with it. The
     * adapter builder is set before that client is applied, and each call makes a new ApiClient.
     */
    ApiClient provideApiClient(LocalDataManager localDataManager) {
        ApiClient apiClient = new ApiClient();
        apiClient.setAdapterBuilder(DefaultRetrofitBuilder.create());
        apiClient.configureFromOkclient(DefaultHttpClient.create(mApplication, localDataManager));
        return apiClient;
    }

    /**
     * An empty tracking id gives a logger that does nothing. Any other id gives a Google Analytics
     * tracker for that id, wrapped with the DataManager. For the literal as written,
     * TextUtils.isEmpty returns false and the tracker branch runs. The two literals must stay
     * identical.
     */
    AnalyticsLogger provideAnalyticsLogger(Context context, DataManager dataManager) {
        if (TextUtils.isEmpty("UA-000000000-0")) {
            return new NoOpAnalyticsLogger();
        } else {
            final Tracker tracker = GoogleAnalytics.getInstance(context)
                    .newTracker("UA-000000000-0");
            return new SimpleAnalyticsLogger(dataManager, tracker);
        }
    }

    ReactiveEntityStore<Object> provideReactiveEntityStore(EntityDataStore<Object> dataStore) {
        return ReactiveSupport.toReactiveStore(dataStore);
    }

    EntityDataStore<Object> provideEntityStore(Configuration configuration) {
        return new EntityDataStore<>(configuration);
    }

    /**
     * Logging is switched off on the source before its configuration is taken. provideEntityStore
     * turns that configuration into the store that provideReactiveEntityStore wraps.
     */
    Configuration provideConfiguration(Context context) {
        AnyEventDatabaseSource source = new AnyEventDatabaseSource(context);
        source.setLoggingEnabled(false);

        return source.getConfiguration();
    }

    ThemeManager providesThemeManager() {
        return new ThemeManager(null);
    }

    /**
     * Every DAO below is taken from the AppDatabase passed in, so they all share whichever
     * instance the caller supplies.
     */
    AppDatabase provideAppDatabase(Context context) {
        return AppDatabase.build(context);
    }

    WebLinkDao provideWebLinkDao(AppDatabase db) {
        return db.webLinkDao();
    }

    WebLinkRepository provideWebLinkRepository(WebLinkDao dao) {
        return new WebLinkRepositoryImpl(dao);
    }

    QuizDao provideQuizDao(AppDatabase db) {
        return db.quizDao();
    }

    QuizRepository provideBaseQuizRepository(QuizDao dao) {
        return new QuizRepositoryImpl(dao);
    }


    CacheImageDao provideCacheImageDao(AppDatabase db) {
        return db.cacheImageDao();
    }

    CacheImageRepository provideCacheImageRepository(CacheImageDao dao) {
        return new CacheImageRepositoryImpl(dao);
    }

    AuthRepository provideAuthRepository(RemoteDataManager remoteDataManager, LocalDataManager localDataManager) {
        return new AuthRepositoryImpl(remoteDataManager, localDataManager);
    }


    /**
     * Unlike the DAO-backed repositories, this one is built on the DataManager.
     */
    AttendeeBadgeRepository provideAttendeeBadgeRepository(DataManager dataManager) {
        return new AttendeeBadgeRepositoryImpl(dataManager);
    }

    AwsCredentialsDao provideAwsCredentialsDao(AppDatabase db) {
        return db.awsCredentialsDao();
    }

    /**
     * Needs both the ApiClient, which itself needs LocalDataManager, and a DAO from AppDatabase,
     * so it sits at the end of both chains.
     */
    AwsCredentialsRepository provideAwsCredentialsRepository(ApiClient apiClient, AwsCredentialsDao dao) {
        return new AwsCredentialsRepositoryImpl(apiClient, dao);
    }
}
