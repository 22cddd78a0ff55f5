/*
 * Adapts an AwsCredentialsDomain to the AWS SDK session-credentials interface; every getter
 * forwards to the wrapped object on each call, so the SDK sees that object's current values.
 */
package com.lanvovia.anyevent.modules.aws.domain;

import android.support.annotation.NonNull;

import com.amazonaws.auth.AWSSessionCredentials;

public class TemporaryAwsCredentials implements AWSSessionCredentials {
    /**
     * Assigned only in the constructor.
     */
    private AwsCredentialsDomain mAwsCredentials;

    public TemporaryAwsCredentials(@NonNull AwsCredentialsDomain awsCredentials) {
        this.mAwsCredentials = awsCredentials;
    }

    @Override
    public String getSessionToken() {
        return mAwsCredentials.getSessionToken();
    }

    @Override
    public String getAWSAccessKeyId() {
        return mAwsCredentials.getAccessKeyId();
    }

    @Override
    public String getAWSSecretKey() {
        return mAwsCredentials.getSecretAccessKey();
    }
}
