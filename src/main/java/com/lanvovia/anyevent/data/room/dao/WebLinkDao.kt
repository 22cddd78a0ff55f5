/*
 * Room DAO for web link modules and their links, with links read in their `order` and deleted by
 * module or by id.
 */
package com.lanvovia.anyevent.data.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.lanvovia.anyevent.data.room.model.WebLinkEntity
import com.lanvovia.anyevent.data.room.model.WebLinksModuleEntity

import io.reactivex.Single

@Dao
interface WebLinkDao {
    /**
     * IGNORE returns -1 for an existing module, which stays unchanged because this DAO has no
     * update that follows.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertModule(module: WebLinksModuleEntity): Long

    /**
     * Links with an existing key are overwritten.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertLinks(links: List<WebLinkEntity>)

    /**
     * Returns a mutable list sorted by the `order` column.
     */
    @Query("SELECT * FROM WebLinkEntity WHERE moduleId = :id ORDER BY `order`")
    fun getLinksByModule(id: Long): Single<MutableList<WebLinkEntity>>

    @Query("DELETE FROM WebLinksModuleEntity WHERE id = :id")
    fun deleteModuleById(id: Long): Int

    @Query("DELETE FROM WebLinkEntity WHERE moduleId = :moduleId")
    fun deleteLinksByModule(moduleId: Long): Int

    @Query("DELETE FROM WebLinkEntity WHERE id IN (:ids)")
    fun deleteLinks(ids: List<Long>): Int
}
