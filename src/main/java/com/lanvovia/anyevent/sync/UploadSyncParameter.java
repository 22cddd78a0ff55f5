/*
 * Holds what an upload step needs: the API client, conference, requery store, entity cache and
 * current attendee id. It is built through a self-typed generic Builder that SyncParameter.Builder
 * extends, so both classes share one setter chain. UpdatesSync.uploadChanges and its helpers read
 * the conference, store and API client from it.
 */
package com.lanvovia.anyevent.sync;

import android.support.annotation.NonNull;

import com.lanvovia.anyevent.data.model.Conference;
import com.syrerel.ApiClient;

import io.requery.EntityCache;
import io.requery.sql.EntityDataStore;

public class UploadSyncParameter {
    private final long mCurrentAttendeeId;
    @NonNull
    private final EntityCache mCache;
    @NonNull
    private Conference mConference;
    @NonNull
    private EntityDataStore<Object> mStore;
    @NonNull
    private ApiClient mApiClient;

    /**
     * Package-private so SyncParameter can reach it through super(builder). Builder values are
     * copied without checks, so an unset reference stays null and an unset attendee id is 0.
     */
    UploadSyncParameter(@NonNull final Builder builder) {
        mApiClient = builder.mApiClient;
        mConference = builder.mConference;
        mCurrentAttendeeId = builder.mCurrentAttendeeId;
        mStore = builder.mStore;
        mCache = builder.mCache;
    }

    static Builder newBuilder() {
        return new Builder();
    }

    @NonNull
    public ApiClient getApiClient() {
        return mApiClient;
    }

    @NonNull
    public Conference getConference() {
        return mConference;
    }

    public long getCurrentAttendeeId() {
        return mCurrentAttendeeId;
    }

    @NonNull
    public EntityCache getCache() {
        return mCache;
    }

    @NonNull
    public EntityDataStore<Object> getStore() {
        return mStore;
    }

    /**
     * T is the concrete builder type. Each with* method returns this cast to T, which matches the
     * real object only while every subclass passes itself as T, as SyncParameter.Builder does.
     */
    public static class Builder<T extends Builder<T>> {

        private ApiClient mApiClient;
        private Conference mConference;
        private long mCurrentAttendeeId;
        private EntityDataStore<Object> mStore;
        private EntityCache mCache;

        protected Builder() {

        }

        /**
         * SyncParameter.Builder overrides this so the same chain yields a SyncParameter.
         */
        public UploadSyncParameter build() {
            return new UploadSyncParameter(this);
        }

        public T withCurrentAttendeeId(final long currentAttendeeId) {
            this.mCurrentAttendeeId = currentAttendeeId;
            return (T) this;
        }

        public T withCache(final EntityCache cache) {
            this.mCache = cache;
            return (T) this;
        }

        /**
         * Unlike the two public setters above, this one and the next two are package-private, so
         * only code in this package can supply the client, conference and store.
         */
        T withApiClient(@NonNull final ApiClient apiClient) {
            this.mApiClient = apiClient;
            return (T) this;
        }

        T withConference(@NonNull final Conference conference) {
            this.mConference = conference;
            return (T) this;
        }

        T withStore(@NonNull final EntityDataStore<Object> store) {
            this.mStore = store;
            return (T) this;
        }
    }
}
