/*
 * Declares storage for cached images: saving one or many, deleting one, streaming images by entity
 * info or by conference as Observables, and marking images expired by conference or by module,
 * with deletes and expiry marks returning an int.
 */
package com.lanvovia.anyevent.modules.cacheimages.domain;

import android.support.annotation.NonNull;

import io.reactivex.Observable;

import java.util.List;

public interface CacheImageRepository {

    void saveImage(@NonNull CacheImageDomain image);

    void saveImages(@NonNull List<CacheImageDomain> images);

    int deleteImage(@NonNull CacheImageDomain image);

    Observable<CacheImageDomain> getImagesByEntity(@NonNull CacheImageDomain.EntityInfo info);

    Observable<CacheImageDomain> getImagesByConference(long conferenceId);

    int markAsExpiredImagesByConference(long conferenceId);

    int markAsExpiredImagesByModule(long moduleId);
}
