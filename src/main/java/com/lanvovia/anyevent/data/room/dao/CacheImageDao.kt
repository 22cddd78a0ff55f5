/*
 * Room DAO for cached image records: reads by conference or by entity, marks whole groups EXPIRED,
 * and inserts or deletes rows.
 */
package com.lanvovia.anyevent.data.room.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.lanvovia.anyevent.data.room.model.CacheImageEntity
import com.lanvovia.anyevent.data.room.model.DataTypeEntity

import io.reactivex.Single

@Dao
interface CacheImageDao {

    @Query("SELECT * FROM CacheImageEntity WHERE conferenceId = :conferenceId")
    fun getImagesByConference(conferenceId: Long): Single<List<CacheImageEntity>>

    /**
     * IS treats NULL as a comparable value, so a null moduleId matches rows that have no
     * module.
     */
    @Query("SELECT * FROM CacheImageEntity WHERE conferenceId = :conferenceId AND moduleId IS :moduleId AND dataType=:dataType AND entityId = :entityId")
    fun getImagesByEntity(conferenceId: Long,
                          moduleId: Long?,
                          dataType: DataTypeEntity,
                          entityId: String): Single<List<CacheImageEntity>>

    /**
     * The literal 'EXPIRED' must match the Status constant name as it is stored in the status
     * column.
     */
    @Query("UPDATE CacheImageEntity SET status = 'EXPIRED' WHERE conferenceId = :conferenceId")
    fun markAsExpiredImagesByConference(conferenceId: Long): Int

    /**
     * Plain equality never matches rows whose moduleId is null, so conference-level images are
     * left untouched.
     */
    @Query("UPDATE CacheImageEntity SET status = 'EXPIRED' WHERE moduleId = :moduleId")
    fun markAsExpiredImagesByModule(moduleId: Long): Int

    /**
     * With REPLACE, a row whose id already exists is overwritten.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertImages(images: List<CacheImageEntity>)

    /**
     * Rows are matched by primary key id; the count of removed rows is returned.
     */
    @Delete
    fun deleteImages(images: Collection<CacheImageEntity>): Int
}
