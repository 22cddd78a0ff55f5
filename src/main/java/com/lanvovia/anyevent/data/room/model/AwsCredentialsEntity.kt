/*
 * Room row for AWS credentials, keyed by the access key id and secret key pair.
 */
package com.lanvovia.anyevent.data.room.model

import androidx.room.Entity
import org.joda.time.DateTime

@Entity(primaryKeys = ["accessKeyId", "secretAccessKey"] )
data class AwsCredentialsEntity(
    val accessKeyId: String,
    val secretAccessKey: String,
    val sessionToken: String,
    val expiration: DateTime
)
