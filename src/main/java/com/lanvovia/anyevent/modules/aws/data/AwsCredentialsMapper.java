/*
 * Converts AWS credentials between the Room entity and the domain model. Each direction copies the
 * access key id, secret key, session token and expiration field by field, in the same order.
 */
package com.lanvovia.anyevent.modules.aws.data;

import android.support.annotation.NonNull;

import com.lanvovia.anyevent.data.room.model.AwsCredentialsEntity;
import com.lanvovia.anyevent.modules.aws.domain.AwsCredentialsDomain;

public final class AwsCredentialsMapper {

  @NonNull
  public static AwsCredentialsDomain mapCredentialsFromEntity(@NonNull AwsCredentialsEntity entity) {
    return new AwsCredentialsDomain(entity.getAccessKeyId(), entity.getSecretAccessKey(), entity.getSessionToken(), entity.getExpiration());
  }

  @NonNull
  public static AwsCredentialsEntity mapCredentialsToEntity(@NonNull AwsCredentialsDomain domain) {
    return new AwsCredentialsEntity(domain.getAccessKeyId(), domain.getSecretAccessKey(), domain.getSessionToken(), domain.getExpiration());
  }
}
