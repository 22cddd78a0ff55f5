/*
 * Source of AWS credentials as a Maybe, which emits one credentials object, completes empty, or
 * fails.
 */
package com.lanvovia.anyevent.modules.aws.domain;

import io.reactivex.Maybe;

public interface AwsCredentialsRepository {
    Maybe<AwsCredentialsDomain> getCredentials();
}
