/*
 * Carries the inputs of one download sync step: everything UploadSyncParameter holds, plus the
 * module being synced, the syncFrom/syncTo window, the modules reported by the server, the
 * DataManager, an Android Context and a tablet flag. Instances come only from newBuilder(). Its
 * Builder chains the inherited setters with the package-private ones below and builds through the
 * private constructor. UpdatesSync reads the module, window bounds, context and inherited store,
 * conference and API client from it.
 */
package com.lanvovia.anyevent.sync;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.lanvovia.anyevent.data.DataManager;
import com.lanvovia.anyevent.data.model.Module;

import java.util.Collection;

public final class SyncParameter extends UploadSyncParameter {
    private final boolean mIsTablet;
    @NonNull
    private final Context mContext;
    @NonNull
    private final DataManager mDataManager;
    @Nullable
    private Module mModule;
    @Nullable
    private String mSyncFrom;
    @NonNull
    private String mSyncTo;
    private final Collection<Module> mServerModules;

    private SyncParameter(@NonNull final Builder builder) {
        super(builder);
        mModule = builder.mModule;
        mSyncFrom = builder.mSyncFrom;
        mSyncTo = builder.mSyncTo;
        mServerModules = builder.mServerModules;
        mDataManager = builder.mDataManager;
        mContext = builder.mContext;
        mIsTablet = builder.mIsTablet;
    }

    /**
     * Hides the static UploadSyncParameter.newBuilder(), so calling it on SyncParameter gives this
     * subclass's Builder, whose build() returns a SyncParameter.
     */
    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public String toString() {
        // Shows only the module and window bounds; the context, data manager, server modules,
        // tablet flag and inherited fields are left out.
        return "SyncParameter{" +
                "mModule=" + mModule +
                ", mSyncFrom='" + mSyncFrom + '\'' +
                ", mSyncTo='" + mSyncTo + '\'' +
                '}';
    }

    @NonNull
    public Context getContext() {
        return mContext;
    }

    @Nullable
    public Module getModule() {
        return mModule;
    }

    @NonNull
    public Collection<Module> getServerModules() {
        return mServerModules;
    }

    @NonNull
    public DataManager getDataManager() {
        return mDataManager;
    }

    public boolean isTablet() {
        return mIsTablet;
    }

    @Nullable
    public String getSyncFrom() {
        return mSyncFrom;
    }

    @NonNull
    public String getSyncTo() {
        return mSyncTo;
    }

    /**
     * Passing itself as the type argument makes the inherited with* methods return this Builder.
     * For example, newBuilder().withConference(c).withSyncTo(t).build() compiles and yields a
     * SyncParameter.
     */
    public static final class Builder extends UploadSyncParameter.Builder<Builder> {
        private Module mModule;
        private String mSyncFrom;
        private String mSyncTo;
        private Collection<Module> mServerModules;
        private DataManager mDataManager;
        private Context mContext;
        private boolean mIsTablet;

        private Builder() {
        }

        @Override
        public SyncParameter build() {
            return new SyncParameter(this);
        }

        Builder withIsTablet(final boolean isTablet) {
            mIsTablet = isTablet;
            return this;
        }

        Builder withContext(@NonNull final Context context) {
            mContext = context;
            return this;
        }

        Builder withDataManager(@NonNull final DataManager dataManager) {
            mDataManager = dataManager;
            return this;
        }

        Builder withServerModules(@NonNull final Collection<Module> serverModules) {
            mServerModules = serverModules;
            return this;
        }

        Builder withModule(@Nullable final Module module) {
            mModule = module;
            return this;
        }

        /**
         * Null is accepted. UpdatesSync sends the value to the server as is and marks a module
         * updated only when it is non-null.
         */
        Builder withSyncFrom(@Nullable final String syncFrom) {
            mSyncFrom = syncFrom;
            return this;
        }

        Builder withSyncTo(@NonNull final String syncTo) {
            mSyncTo = syncTo;
            return this;
        }
    }
}
