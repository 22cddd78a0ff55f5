/*
 * Converts API folder and resource objects into the app's resource models by copying fields one at
 * a time into a new model on each call. A file model always starts with no download id and
 * NOT_LOADED status, so a freshly mapped file has no local download state. The API resource type
 * goes through a switch onto the app's own type enum.
 */
package com.lanvovia.anyevent.data.mapper;

import android.support.annotation.NonNull;

import com.lanvovia.anyevent.data.model.EResourceFileStatus;
import com.lanvovia.anyevent.data.model.ResourceFile;
import com.lanvovia.anyevent.data.model.ResourceFolder;
import com.lanvovia.anyevent.data.model.ResourceType;
import com.syrerel.api.models.Folder;
import com.syrerel.api.models.Resource;

import java.math.BigDecimal;

public final class ResourceMapper {

    @NonNull
    public static ResourceFolder map(@NonNull Folder folder) {
        ResourceFolder resourceFolder = new ResourceFolder();
        resourceFolder.setId(folder.getId());
        resourceFolder.setSortOrder(folder.getOrder());
        resourceFolder.setName(folder.getName());
        return resourceFolder;
    }

    @NonNull
    public static ResourceFile map(@NonNull Resource resource) {
        ResourceFile resourceFile = new ResourceFile();
        resourceFile.setId(resource.getId());
        resourceFile.setName(resource.getTitle());
        resourceFile.setSortOrder(resource.getOrder());
        resourceFile.setUrl(resource.getUrl());
        resourceFile.setMimeType(resource.getMimeType());
        resourceFile.setIconUrl(resource.getThumbnail());
        resourceFile.setSizeInBytes(resource.getSize());
        // The type is passed straight to the switch, so a null type from the API throws a
        // NullPointerException there.
        resourceFile.setType(mapResourceType(resource.getType()));
        resourceFile.setDownloadId(null);
        resourceFile.setStatus(EResourceFileStatus.NOT_LOADED);
        // A null share flag becomes false instead of being unboxed, which would throw; for example
        // null gives false and TRUE gives true.
        resourceFile.setAllowShare(resource.isAllowShare() == null ? false : resource.isAllowShare());
        resourceFile.setFeedbackEnabled(resource.isEnableFeedback());
        resourceFile.setFeedbackQuestion(resource.getFeedbackQuestion());
        BigDecimal feedbackRating = resource.getFeedbackRating();
        // A missing rating stays null. Otherwise the BigDecimal is narrowed to float, so 4.25
        // becomes 4.25f and any digits beyond float precision are lost.
        resourceFile.setFeedbackAverageRating(feedbackRating == null ? null : feedbackRating.floatValue());
        return resourceFile;
    }

    /**
     * Any constant not listed here maps to UNDEFINED rather than failing, while a null argument
     * throws a NullPointerException at the switch.
     */
    private static ResourceType mapResourceType(@NonNull Resource.TypeEnum typeEnum) {
        switch (typeEnum) {
            case URL:
                return ResourceType.URL;

            case IMAGE:
                return ResourceType.IMAGE;

            case AUDIO:
                return ResourceType.AUDIO;

            case VIDEO:
                return ResourceType.VIDEO;

            case PDF:
                return ResourceType.PDF;

            default:
                return ResourceType.UNDEFINED;
        }
    }
}
