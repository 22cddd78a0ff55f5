/*
 * Static conversions between auth domain models, the remote API models and the stored User entity.
 * Outgoing domain objects become API request objects filled through chained setters, while the API
 * success detail and the stored user come back as domain objects. AuthRepositoryImpl uses these at
 * each edge of its request chains.
 */
package com.lanvovia.anyevent.modules.auth.data;

import android.support.annotation.NonNull;

import com.lanvovia.anyevent.data.model.User;
import com.lanvovia.anyevent.modules.auth.domain.model.LoginDataDomain;
import com.lanvovia.anyevent.modules.auth.domain.model.RegisterRequestDomain;
import com.lanvovia.anyevent.modules.auth.domain.model.ResetPasswordDataDomain;
import com.lanvovia.anyevent.modules.auth.domain.model.SuccessDetailDomain;
import com.lanvovia.anyevent.modules.auth.domain.model.UserDomain;
import com.lanvovia.anyevent.util.EmptyEntities;
import com.syrerel.api.models.LoginData;
import com.syrerel.api.models.RegisterRequest;
import com.syrerel.api.models.ResetPasswordData;
import com.syrerel.api.models.SuccessDetails;

import org.joda.time.DateTime;

public final class AuthMapper {
    public AuthMapper() {
    }

    public static @NonNull
    SuccessDetailDomain mapSuccessDetailFromApi(@NonNull SuccessDetails successDetails) {
        return new SuccessDetailDomain(successDetails.getDetail());
    }

    public static @NonNull
    ResetPasswordData mapResetPasswordDataToApi(@NonNull ResetPasswordDataDomain resetPasswordDataDomain) {
        return new ResetPasswordData()
                .email(resetPasswordDataDomain.getEmail());
    }

    public static @NonNull
    LoginData mapLoginDataToApi(@NonNull LoginDataDomain loginDataDomain) {
        // Besides email and password, every login request carries the same fixed value set through
        // clone, whatever the domain input holds.
        return new LoginData()
                .email(loginDataDomain.getEmail())
                .password(loginDataDomain.getPassword())
                .clone("cony");
    }

    public static @NonNull
    RegisterRequest mapRegisterRequestToApi(@NonNull RegisterRequestDomain registerRequestDomain) {
        // The domain password fills password1 and the retyped password fills password2; no
        // comparison between them is made here.
        return new RegisterRequest()
                .firstName(registerRequestDomain.getFirstName())
                .lastName(registerRequestDomain.getLastName())
                .email(registerRequestDomain.getEmail())
                .password1(registerRequestDomain.getPassword())
                .password2(registerRequestDomain.getRetypedPassword());
    }

    public static @NonNull
    UserDomain mapUserFromEntity(@NonNull User entityUser) {

        // A null join date or last-login date is replaced with EmptyEntities.DATE_TIME, so
        // UserDomain never receives null for these two fields.
        DateTime dateJoined = entityUser.getDateJoined() == null ? EmptyEntities.DATE_TIME : entityUser.getDateJoined();
        DateTime lastLogin = entityUser.getLastLogin() == null ? EmptyEntities.DATE_TIME : entityUser.getLastLogin();

        return new UserDomain(
                entityUser.getId(), entityUser.getFirstName(), entityUser.getLastName(), entityUser.getEmail(),
                entityUser.getAvatarUrl(), entityUser.getAvatarFile(), dateJoined, lastLogin,
                entityUser.isSynced(), entityUser.isTempPassword()
        );
    }
}
