/*
 * Pushes the current user's pending profile changes to the server as a Runnable. It reads the user
 * from the DataManager and does nothing if the user is already marked synced. Otherwise it uploads
 * or deletes the avatar, sends the name, email and device time zone, and then stores the user as
 * synced. If a request fails, the exception is rethrown and the stored user stays unsynced, so a
 * later run tries again.
 */
package com.lanvovia.anyevent.sync;

import android.support.annotation.NonNull;
import android.webkit.MimeTypeMap;

import com.lanvovia.anyevent.data.DataManager;
import com.lanvovia.anyevent.data.model.User;
import com.lanvovia.anyevent.util.FileUtil;
import com.lanvovia.anyevent.util.NetworkUtil;
import com.syrerel.ApiClient;
import com.syrerel.api.AuthApi;
import com.syrerel.api.models.UpdateUserData;

import io.reactivex.exceptions.Exceptions;
import io.requery.sql.EntityDataStore;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.joda.time.DateTimeZone;

import timber.log.Timber;

class UserChangesUploader implements Runnable {
    private final DataManager mDataManager;
    private final ApiClient mApiClient;
    private final EntityDataStore<Object> mStore;

    UserChangesUploader(@NonNull DataManager dataManager,
                        @NonNull ApiClient apiClient,
                        @NonNull EntityDataStore<Object> store) {
        mDataManager = dataManager;
        mApiClient = apiClient;
        mStore = store;
    }

    @Override
    public void run() {
        // blockingGet holds the calling thread until the DataManager delivers the current user.
        User user = mDataManager.getCurrentUser().blockingGet();
        final boolean isUserSynced = user.isSynced();
        if (!isUserSynced) {
            final AuthApi api = mApiClient.createService(AuthApi.class);
            try {
                // The avatar goes first and the profile second. If the avatar request fails, the
                // profile is not sent and nothing is stored.
                uploadUserAvatar(user, api);
                uploadUserProfile(user, api);
            } catch (final Exception e) {
                Timber.v("upload user changes failed");
                throw Exceptions.propagate(e);
            }

            // Reached only when both requests returned. Clearing the file path means a later
            // unsynced run finds no file and, with the URL set from the upload, makes no avatar
            // request.
            user.setAvatarFile(null);
            user.setSynced(true);
            mStore.update(user);
        }
    }

    /**
     * Three cases: a local file path means upload it and keep the returned URL; no file and no URL
     * means delete the avatar on the server; no file but a URL means no avatar request at all.
     */
    private void uploadUserAvatar(@NonNull User user, @NonNull AuthApi api) throws IOException {
        final String avatarFile = user.getAvatarFile();
        if (avatarFile != null) {
            final File avatarPhoto = new File(FileUtil.convertFilePathToPath(avatarFile));
            // The media type always comes from the jpg extension, whatever the stored file's name
            // ends with.
            final MediaType imageType = MediaType.parse(MimeTypeMap.getSingleton()
                    .getMimeTypeFromExtension("jpg"));
            user.setAvatarUrl(NetworkUtil.load(api.updateUserAvatar(
                    RequestBody.create(imageType, avatarPhoto))).getUrl());
        } else if (user.getAvatarUrl() == null) {
            NetworkUtil.load(api.deleteUserAvatar());
        }
    }

    private void uploadUserProfile(@NonNull User user, @NonNull AuthApi api) throws IOException {
        final UpdateUserData updateUserData = new UpdateUserData();
        // Joda's default zone id on the device, for example Europe/Berlin, is sent with the
        // request. Only the first name, last name and email are set on the body.
        final String timezone = DateTimeZone.getDefault().getID();
        updateUserData.firstName(user.getFirstName())
                .lastName(user.getLastName())
                .email(user.getEmail());
        NetworkUtil.load(api.updateCurrentUser(updateUserData,
                timezone));
    }
}
