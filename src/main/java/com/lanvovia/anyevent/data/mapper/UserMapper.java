package com.lanvovia.anyevent.data.mapper;

import android.support.annotation.NonNull;

import com.lanvovia.anyevent.data.model.User;

/**
 * Maps the API user to the local entity. The result mirrors the server copy, so it is marked
 * synced and has no pending avatar file.
 */
public final class UserMapper {

    private UserMapper() {
    }

    @NonNull
    public static User mapToModel(@NonNull com.syrerel.api.models.User user) {
        User result = new User();
        result.setId(user.getId());
        result.setEmail(user.getEmail());
        result.setFirstName(user.getFirstName());
        result.setLastName(user.getLastName());
        result.setAvatarUrl(user.getAvatar());
        result.setDateJoined(user.getDateJoined());
        result.setLastLogin(user.getLastLogin());
        result.setTempPassword(Boolean.TRUE.equals(user.isTempPassword()));
        result.setAvatarFile(null);
        result.setSynced(true);
        return result;
    }
}
