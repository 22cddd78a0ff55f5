/*
 * Rewrites an entity's HTML so its img tags point at locally cached copies, and brings the stored
 * cache image records in line with the images that HTML now contains. It loads the entity's
 * records by blocking on the repository, parses the HTML with Jsoup and then runs two passes over
 * the img elements. The first pass marks records whose remote URI is no longer present as EXPIRED.
 * The second revives matching records, points their img at the local file and registers new
 * records for unknown sources. Each pass saves its changes as one batch, and the caller receives
 * the re-serialized document rather than the input string.
 */
package com.lanvovia.anyevent.modules.cacheimages.data;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.lanvovia.anyevent.AnyEventApplication;
import com.lanvovia.anyevent.modules.cacheimages.domain.CacheImageDomain;
import com.lanvovia.anyevent.modules.cacheimages.domain.CacheImageRepository;
import com.lanvovia.anyevent.util.FileUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public final class CacheImageSync {
    @Nullable
    public static String processHtml(@NonNull Context context, @Nullable String html,
                                 @NonNull CacheImageDomain.EntityInfo entityInfo) {
        // Null or empty input is returned as it is, with no repository access.
        if (StringUtils.isEmpty(html)) return html;

        CacheImageRepository repository = AnyEventApplication.get(context)
                .getComponent().cacheImageRepository();
        // blockingGet holds the calling thread until the whole record list for this entity is
        // available.
        List<CacheImageDomain> images = repository.getImagesByEntity(entityInfo)
                .toList().blockingGet();

        // The result comes from the document's outerHtml, so it includes the html, head and body
        // wrappers that Jsoup adds around the fragment.
        Document document = Jsoup.parseBodyFragment(html);
        Elements imageElements = document.getElementsByTag("img");

        processDeletedImages(repository, images, imageElements);
        processUpdatedImages(context, entityInfo, repository, images, imageElements);

        return document.outerHtml();
    }

    private static void processDeletedImages(@NonNull CacheImageRepository repository,
                                             @NonNull List<CacheImageDomain> images,
                                             @NonNull Elements imageElements) {
        List<CacheImageDomain> updatedImages = new ArrayList<>();
        // Jsoup returns an empty string for an img without src, so such tags add an empty entry
        // rather than null.
        Collection<String> remoteUris =
                CollectionUtils.collect(imageElements, element -> element.attr("src"));
        for (CacheImageDomain image : images) {
            // The check ignores status: a record for b.jpg when the HTML shows only a.jpg is set
            // to EXPIRED and saved, even if it was NOT_LOADED or already EXPIRED.
            if (!remoteUris.contains(image.getRemoteUri())) {
                image.setStatus(CacheImageDomain.Status.EXPIRED);
                updatedImages.add(image);
            }
        }

        // The repository is called even when nothing changed, with an empty list.
        repository.saveImages(updatedImages);
    }

    private static void processUpdatedImages(@NonNull Context context,
                                             @NonNull CacheImageDomain.EntityInfo entityInfo,
                                             @NonNull CacheImageRepository repository,
                                             @NonNull List<CacheImageDomain> images,
                                             @NonNull Elements imageElements) {
        List<CacheImageDomain> updatedImages = new ArrayList<>();
        for (Element element : imageElements) {
            // Each img tag is handled on its own, so a src repeated in two tags is matched, or
            // registered, once per tag.
            String remoteUri = element.attr("src");
            // count includes matches of any status, so an existing NOT_LOADED record also stops a
            // second record being created for the same src.
            int count = 0;
            for (CacheImageDomain image : images) {
                if (image.getRemoteUri().equals(remoteUri)) {
                    ++count;
                    CacheImageDomain.Status status = image.getStatus();
                    // An image that was expired but is back in the HTML is revived to LOADED,
                    // or to NOT_LOADED if it has no local copy yet.
                    // NOT_LOADED records are left untouched.
                    if (status.equals(CacheImageDomain.Status.EXPIRED) ||
                            status.equals(CacheImageDomain.Status.LOADED)) {
                        String localUri = image.getLocalUri();
                        // A record with a local URI ends up LOADED, while one without a local URI
                        // drops to NOT_LOADED so the download job fetches it again.
                        image.setStatus(localUri != null ? CacheImageDomain.Status.LOADED
                                : CacheImageDomain.Status.NOT_LOADED);
                        updatedImages.add(image);
                        if (localUri != null) {
                            // Only the element's src changes; the record keeps its remote URI.
                            element.attr("src", FileUtil.getUriForFile(context, localUri).toString());
                        }
                    }
                }
            }
            // Unknown image: register it so it gets downloaded later
            if (count == 0) {
                updatedImages.add(new CacheImageDomain(remoteUri, entityInfo));
            }
        }
        // New and revived records are saved together in one batch.
        repository.saveImages(updatedImages);
    }
}
