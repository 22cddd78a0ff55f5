/*
 * Room DAO for the stored AWS credentials, a single table that saveCredentials clears before each
 * insert so reads see only the latest row.
 */
package com.lanvovia.anyevent.data.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.lanvovia.anyevent.data.room.model.AwsCredentialsEntity

import io.reactivex.Maybe

@Dao
interface AwsCredentialsDao {

    // Keeps a single stored set of credentials
    fun saveCredentials(credentials: AwsCredentialsEntity) {
        // Clearing first means a new key pair does not sit beside an old one, since REPLACE only
        // acts on a matching primary key.
        deleteAllCredentials()
        insertCredentials(credentials)
    }

    /**
     * Completes empty when no credentials have been saved.
     */
    @Query("SELECT * FROM AwsCredentialsEntity")
    fun getCredentials(): Maybe<AwsCredentialsEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertCredentials(credentials: AwsCredentialsEntity)

    @Query("DELETE FROM AwsCredentialsEntity")
    fun deleteAllCredentials(): Int

}
