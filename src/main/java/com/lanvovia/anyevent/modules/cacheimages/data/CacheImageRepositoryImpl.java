/*
 * Backs the cache image repository with a Room DAO, using CacheImageMapper to translate between
 * domain images and stored entities. Reads turn the DAO's single list into an Observable that
 * emits one domain image per row. Writes map each image to an entity and insert the batch, and
 * expiry marking goes straight to the DAO and returns its count. Deletion first removes each
 * image's local file and then deletes only the records whose file is gone; the single-item save
 * and delete wrap their argument in a one-element list and reuse the batch methods.
 */
package com.lanvovia.anyevent.modules.cacheimages.data;

import android.support.annotation.NonNull;

import com.lanvovia.anyevent.data.room.dao.CacheImageDao;
import com.lanvovia.anyevent.data.room.model.CacheImageEntity;
import com.lanvovia.anyevent.modules.base.data.DataTypeMapper;
import com.lanvovia.anyevent.modules.cacheimages.domain.CacheImageDomain;
import com.lanvovia.anyevent.modules.cacheimages.domain.CacheImageRepository;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;

public class CacheImageRepositoryImpl implements CacheImageRepository {
    /**
     * The DAO is the only state, and every read and write goes through it.
     */
    private CacheImageDao mDao;

    public CacheImageRepositoryImpl(@NonNull CacheImageDao dao) {
        mDao = dao;
    }

    @Override
    public Observable<CacheImageDomain> getImagesByEntity(@NonNull CacheImageDomain.EntityInfo entityInfo) {
        // The data type is converted to its entity form because the DAO query compares stored
        // entity values.
        return getImages(mDao.getImagesByEntity(entityInfo.getConferenceId(), entityInfo.getModuleId(),
                DataTypeMapper.mapToEntity(entityInfo.getDataType()), entityInfo.getEntityId()));
    }

    @Override
    public Observable<CacheImageDomain> getImagesByConference(long conferenceId) {
        return getImages(mDao.getImagesByConference(conferenceId));
    }

    @Override
    public void saveImages(@NonNull List<CacheImageDomain> images) {
        List<CacheImageEntity> entities = new ArrayList<>(images.size());
        // collect appends each mapped entity to the pre-sized list; an empty input still reaches
        // insertImages with an empty list.
        CollectionUtils.collect(images, CacheImageMapper::mapImageToEntity, entities);
        mDao.insertImages(entities);
    }

    @Override
    public void saveImage(@NonNull CacheImageDomain image) {
        saveImages(Collections.singletonList(image));
    }

    @Override
    public int markAsExpiredImagesByConference(long conferenceId) {
        return mDao.markAsExpiredImagesByConference(conferenceId);
    }

    @Override
    public int markAsExpiredImagesByModule(long moduleId) {
        return mDao.markAsExpiredImagesByModule(moduleId);
    }

    public int deleteImages(@NonNull Collection<CacheImageDomain> domains) {
        // Only records whose local file is absent or was removed are deleted from the database
        List<CacheImageDomain> deleted = new ArrayList<>();
        for (CacheImageDomain domain : domains) {
            String localUri = domain.getLocalUri();
            // A null or empty local URI means no file was stored, so the record can be removed
            // without touching the disk.
            if (StringUtils.isEmpty(localUri)) {
                deleted.add(domain);
            } else {
                File file = new File(localUri);
                // A missing file counts as already deleted; if deleteQuietly fails, the record is
                // kept so it still points at the file that remains. For example, of three images
                // where one file cannot be removed, only two records reach the DAO.
                if (!file.exists() || FileUtils.deleteQuietly(file)) {
                    deleted.add(domain);
                }
            }
        }
        // The returned count is whatever the DAO reports for the records passed in, not the size
        // of the input.
        return mDao.deleteImages(CollectionUtils.collect(deleted, CacheImageMapper::mapImageToEntity));
    }

    @Override
    public int deleteImage(@NonNull CacheImageDomain domain) {
        return deleteImages(Collections.singletonList(domain));
    }

    @NonNull
    private Observable<CacheImageDomain> getImages(Single<List<CacheImageEntity>> backObservable) {
        // flatMapIterable emits each list element separately, so an empty query result gives an
        // Observable that completes with no items.
        return backObservable.toObservable().flatMapIterable(list -> list)
                .map(CacheImageMapper::mapImageFromEntity);
    }
}
