/*
 * Builds domain credentials from the temporary credentials returned by the remote API, copying the
 * access key id, secret key, session token and expiration one to one.
 */
package com.lanvovia.anyevent.modules.aws.data;

import android.support.annotation.NonNull;

import com.lanvovia.anyevent.modules.aws.domain.AwsCredentialsDomain;
import com.syrerel.api.models.TemporaryCredentials;

public final class AwsCredentialsRemoteMapper {

  public static AwsCredentialsDomain map(@NonNull TemporaryCredentials temporaryCredentials) {
    return new AwsCredentialsDomain(temporaryCredentials.getAccessKeyId(),
        temporaryCredentials.getSecretAccessKey(),
        temporaryCredentials.getSessionToken(),
        temporaryCredentials.getExpiration());
  }
}
