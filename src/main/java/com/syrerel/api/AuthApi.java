package com.syrerel.api;

import com.syrerel.api.models.ChangePasswordData;
import com.syrerel.api.models.InlineResponse201;
import com.syrerel.api.models.LoginData;
import com.syrerel.api.models.RegisterRequest;
import com.syrerel.api.models.ResetPasswordData;
import com.syrerel.api.models.SuccessDetails;
import com.syrerel.api.models.TokenInfo;
import com.syrerel.api.models.UpdateUserData;
import com.syrerel.api.models.User;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;

/**
 * Endpoint versions differ per method: v1 for most, v2.2 for the password change. Each path
 * therefore carries its own version and resolves against the Retrofit base URL, which must end in
 * "/". A null userTimezone leaves the User-Timezone header out; otherwise pass a tz database name
 * such as "Europe/Paris". Void calls keep no response body, so checkEmail reports whether the
 * email exists only through the status code. Retrofit percent-encodes the email path value, so a
 * "/" in it cannot add a path segment. logout, suspend and avatar deletion send no body parameter.
 * The avatar upload is multipart and has no JSON Content-Type header, so Retrofit sets the
 * multipart type with its boundary. Its part name embeds a filename, so the header reads
 * form-data; name="upload"; filename="upload" and the server receives it as a file.
 */
public interface AuthApi {
  /**
   * Log user in
   * API endpoint to get an `auth_token`.
   * @param loginData  (required)
   * @return Call&lt;TokenInfo&gt;
   */
  @POST("v1/auth/login/")
  @Headers({
    "Content-Type:application/json",
  })
  Call<TokenInfo> authLogin(
    @retrofit2.http.Body LoginData loginData
  );
  
  /**
   * Log user out
   * API endpoint to log out a User.
   * @return Call&lt;Void&gt;
   */
  @POST("v1/auth/logout/")
  @Headers({
    "Content-Type:application/json",
  })
  Call<Void> authLogout();
  
  /**
   * Register user
   * API endpoint to register a User by email.
   * @param registerRequest  (required)
   * @return Call&lt;TokenInfo&gt;
   */
  @POST("v1/auth/register/")
  @Headers({
    "Content-Type:application/json",
  })
  Call<TokenInfo> authRegister(
    @retrofit2.http.Body RegisterRequest registerRequest
  );
  
  /**
   * Change Password for authenticated User
   * API endpoint to change password of the User.
   * @param changePasswordData  (required)
   * @return Call&lt;Void&gt;
   */
  @POST("v2.2/auth/password/change/")
  @Headers({
    "Content-Type:application/json",
  })
  Call<Void> changeUserPassword(
    @retrofit2.http.Body ChangePasswordData changePasswordData
  );
  
  /**
   * Check email for existing
   * API endpoint to check if User exists by email.
   * @param email  (required)
   * @return Call&lt;Void&gt;
   */
  @GET("v1/auth/emails/{email}/")
  @Headers({
    "Content-Type:application/json",
  })
  Call<Void> checkEmail(
    @retrofit2.http.Path("email") String email
  );
  
  /**
   * Delete the User avatar.
   * API endpoint to delete the User avatar.
   * @return Call&lt;Void&gt;
   */
  @DELETE("v1/auth/user/avatar/")
  @Headers({
    "Content-Type:application/json",
  })
  Call<Void> deleteUserAvatar();
  
  /**
   * Get current User
   * API endpoint to get the info for the currently authenticated User.
   * @param userTimezone Timezone that should be used in the response, in the `tz database` format. (optional)
   * @return Call&lt;User&gt;
   */
  @GET("v1/auth/user/")
  @Headers({
    "Content-Type:application/json",
  })
  Call<User> getCurrentUser(
    @retrofit2.http.Header("User-Timezone") String userTimezone
  );
  
  /**
   * Request password reset for email
   * Requests a password reset for the given email.
   * @param resetPasswordData  (required)
   * @return Call&lt;SuccessDetails&gt;
   */
  @POST("v1/auth/password/reset/")
  @Headers({
    "Content-Type:application/json",
  })
  Call<SuccessDetails> requestPasswordReset(
    @retrofit2.http.Body ResetPasswordData resetPasswordData
  );
  
  /**
   * Suspend a User
   * API endpoint to set up a suspend state for User.
   * @return Call&lt;Void&gt;
   */
  @POST("v1/auth/user/suspend/")
  @Headers({
    "Content-Type:application/json",
  })
  Call<Void> suspendUser();
  
  /**
   * Update the current User
   * API endpoint to update the info for the currently authenticated User.
   * @param updateUserData  (required)
   * @param userTimezone Timezone that should be used in the response, in the `tz database` format. (optional)
   * @return Call&lt;User&gt;
   */
  @PUT("v1/auth/user/")
  @Headers({
    "Content-Type:application/json",
  })
  Call<User> updateCurrentUser(
    @retrofit2.http.Body UpdateUserData updateUserData, 
    @retrofit2.http.Header("User-Timezone") String userTimezone
  );
  
  /**
   * Update the User avatar.
   * API endpoint to upload a new User avatar.
   * @param avatar Avatar file (required)
   * @return Call&lt;InlineResponse201&gt;
   */
  @Multipart
  @POST("v1/auth/user/avatar/")
  Call<InlineResponse201> updateUserAvatar(
    @retrofit2.http.Part(value = "upload\"; filename=\"upload") RequestBody avatar
  );

}
