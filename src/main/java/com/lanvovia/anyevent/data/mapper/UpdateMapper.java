/*
 * Converts an API updates module and its posts into app models. mapModule builds the module with
 * the common module data from ModuleMapper. mapPostList and mapPost need an already mapped
 * UpdatesModule, because every post stores a reference to the module it is given.
 */
package com.lanvovia.anyevent.data.mapper;

import android.support.annotation.NonNull;

import com.lanvovia.anyevent.data.model.Conference;
import com.lanvovia.anyevent.data.model.UpdatesModule;
import com.syrerel.api.models.UpdatePost;

import java.util.ArrayList;
import java.util.List;

public final class UpdateMapper {

    @NonNull
    public static UpdatesModule mapModule(@NonNull Conference conference, @NonNull com.syrerel.api.models.UpdatesModule updatesModule) {
        UpdatesModule module = new UpdatesModule();
        module.setId(updatesModule.getId());
        module.setModule(ModuleMapper.mapModule(conference, updatesModule));
        return module;
    }

    @NonNull
    public static List<com.lanvovia.anyevent.data.model.UpdatePost> mapPostList(@NonNull List<UpdatePost> apiPosts, @NonNull UpdatesModule module) {
        // The list is presized to the input and keeps its order; a null input list throws at
        // size().
        List<com.lanvovia.anyevent.data.model.UpdatePost> updatePosts = new ArrayList<>(apiPosts.size());
        for (UpdatePost apiUpdatePost : apiPosts) {
            updatePosts.add(mapPost(apiUpdatePost, module));
        }
        return updatePosts;
    }

    @NonNull
    public static com.lanvovia.anyevent.data.model.UpdatePost mapPost(@NonNull UpdatePost apiUpdatePost, @NonNull UpdatesModule module) {
        com.lanvovia.anyevent.data.model.UpdatePost updatePost = new com.lanvovia.anyevent.data.model.UpdatePost();
        updatePost.setId(apiUpdatePost.getId());
        updatePost.setTitle(apiUpdatePost.getTitle());
        // The API post's text becomes the model's message.
        updatePost.setMessage(apiUpdatePost.getText());
        updatePost.setThumbnailUrl(apiUpdatePost.getThumbnail());
        updatePost.setIsRead(apiUpdatePost.isIsRead());
        updatePost.setIsDeleted(apiUpdatePost.isIsDeleted());
        // The scheduled send time is taken from the API post's updated value.
        updatePost.setScheduledSendTime(apiUpdatePost.getUpdated());
        // Each post refers to the same module instance that was passed in, so posts mapped in one
        // call share it.
        updatePost.setUpdatesModule(module);
        return updatePost;
    }
}
