/*
 * Immutable value holding temporary AWS credentials (key id, secret, session token) together with
 * the time they expire.
 */
package com.lanvovia.anyevent.modules.aws.domain

import org.joda.time.DateTime

data class AwsCredentialsDomain(val accessKeyId: String,
                                val secretAccessKey: String,
                                val sessionToken: String,
                                val expiration: DateTime)
