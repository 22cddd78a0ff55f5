/*
 * Converts discussion data between the server API models and the app's local models: modules,
 * threads, posts and thread participants. Threads map both ways through two overloaded setStatus
 * helpers, while posts, modules and participants map only into local models. Mapped objects are
 * linked to their parents, so a caller maps the module first, then its threads with that module,
 * then posts and participants with the mapped thread. Thread statuses the code cannot place become
 * CLOSED, and post statuses become NORMAL.
 */
package com.lanvovia.anyevent.data.mapper;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.lanvovia.anyevent.data.model.Attendee;
import com.lanvovia.anyevent.data.model.Conference;
import com.lanvovia.anyevent.data.model.DiscussionModule;
import com.lanvovia.anyevent.data.model.DiscussionParticipant;
import com.lanvovia.anyevent.data.model.DiscussionPost;
import com.lanvovia.anyevent.data.model.DiscussionPostStatus;
import com.lanvovia.anyevent.data.model.DiscussionThread;
import com.lanvovia.anyevent.data.model.DiscussionThreadStatus;
import com.lanvovia.anyevent.util.ColorUtil;
import com.syrerel.api.models.AttendeeShortInfo;
import com.syrerel.api.models.DiscussionThreadSettings;
import com.syrerel.api.models.Post;

import java.util.Objects;
import java.util.UUID;

import timber.log.Timber;

public final class DiscussionsMapper {

    /**
     * Keeps the API module id as the local id and builds the shared module data through
     * ModuleMapper with the owning conference. Whether attendees may open threads is copied as
     * given.
     */
    public static DiscussionModule mapModule(@NonNull Conference conference, @NonNull com.syrerel.api.models.DiscussionModule discussionModule) {
        DiscussionModule module = new DiscussionModule();
        module.setId(discussionModule.getId());
        module.setModule(ModuleMapper.mapModule(conference, discussionModule));
        module.setAttendeeCanCreateThread(discussionModule.isAttendeeCanCreateThread());

        return module;
    }

    /**
     * Builds a local post bound to the given local thread. The read flag comes from the caller,
     * not from the API post, so the caller decides whether the post counts as unread. The API post
     * must carry an author, because its fields are read without a check.
     */
    @NonNull
    public static DiscussionPost mapPost(@NonNull DiscussionThread thread, @NonNull Post post, boolean read) {
        DiscussionPost result = new DiscussionPost();

        // The API id is a string, and UUID.fromString throws IllegalArgumentException if it is not
        // in UUID form, so one malformed post fails the mapping.
        result.setId(UUID.fromString(post.getId()));
        result.setCreated(post.getCreated());
        result.setModified(post.getModified());
        result.setImageUrl(post.getImage());
        result.setMessage(post.getMessage());

        AttendeeShortInfo author = post.getAuthor();
        result.setAuthorFirstName(author.getFirstName());
        result.setAuthorLastName(author.getLastName());
        result.setAuthorAvatar(author.getAvatar());
        result.setAuthorAttendeeId(author.getId());
        result.setThread(thread);
        result.setRead(read);

        // A missing status and any status other than INAPPROPRIATE or ARCHIVED both end as NORMAL,
        // so the post stays visible as an ordinary one.
        if (post.getStatus() == null) {
            result.setStatus(DiscussionPostStatus.NORMAL);
            return result;
        }
        switch (post.getStatus()) {
            case INAPPROPRIATE:
                result.setStatus(DiscussionPostStatus.INAPPROPRIATE);
                break;
            case ARCHIVED:
                result.setStatus(DiscussionPostStatus.ARCHIVED);
                break;
            default:
                result.setStatus(DiscussionPostStatus.NORMAL);
                break;
        }

        return result;
    }

    /**
     * Builds a local thread inside the given local module. The moderator is passed in already
     * resolved and may be null for a thread without one. The color string is parsed into an int
     * for local storage.
     */
    @NonNull
    public static DiscussionThread mapThread(@NonNull DiscussionModule module, @NonNull com.syrerel.api.models.DiscussionThread thread, @Nullable Attendee moderator) {
        DiscussionThread result = new DiscussionThread();
        result.setId(UUID.fromString(thread.getId()));
        result.setCreated(thread.getCreated());
        result.setModified(thread.getModified());
        result.setName(thread.getName());
        // Color.parseColor accepts strings such as "#FF0000" or "#80FF0000" and throws
        // IllegalArgumentException on anything it cannot parse.
        result.setColor(Color.parseColor(thread.getColor()));
        result.setModerator(moderator);
        result.setAllowEveryone(thread.isAllowEveryone());

        setStatus(thread, result);
        result.setDiscussionModule(module);

        // Settings are optional in the API model. When they are absent, the local notifications
        // flag is left as the new object holds it.
        DiscussionThreadSettings settings = thread.getSettings();
        if (settings != null) {
            result.setEnabledNotifications(settings.isNotificationsEnabled());
        }

        return result;
    }

    /**
     * Builds the API form of a local thread for sending back. Only id, name, color, the
     * allow-everyone flag and status are set, so created and modified times and settings are left
     * empty in the result.
     */
    public static com.syrerel.api.models.DiscussionThread mapThread(@NonNull DiscussionThread thread) {
        com.syrerel.api.models.DiscussionThread result = new com.syrerel.api.models.DiscussionThread();
        result.setId(thread.getId().toString());
        result.setName(thread.getName());
        result.setColor(ColorUtil.convertToHex(thread.getColor()));
        result.setAllowEveryone(thread.isAllowEveryone());

        setStatus(thread, result);

        return result;
    }

    public static DiscussionParticipant mapParticipant(@NonNull DiscussionThread thread, @NonNull Attendee attendee) {
        DiscussionParticipant result = new DiscussionParticipant();
        result.setAttendee(attendee);
        result.setThread(thread);
        // A participant is the moderator only when the thread has one and the ids match. For
        // example, a moderator id of 7 and an attendee id of 7 give true, and a thread with no
        // moderator always gives false. Objects.equals also handles null ids.
        result.setModerator(thread.getModerator() != null && Objects.equals(attendee.getId(), thread.getModerator().getId()));

        return result;
    }

    /**
     * Maps the API status enum onto the local one. Any value that is not active, closed or
     * archived falls back to CLOSED, so such threads are treated as closed.
     */
    private static void setStatus(@NonNull com.syrerel.api.models.DiscussionThread thread, @NonNull DiscussionThread result) {
        // A status that the app doesn't know arrives as null (StatusEnum.fromValue): unsupported.
        if (thread.getStatus() == null) {
            result.setStatus(DiscussionThreadStatus.CLOSED);
            return;
        }
        switch (thread.getStatus()) {
            case STATUSACTIVE:
                result.setStatus(DiscussionThreadStatus.ACTIVE);
                break;
            case STATUSCLOSED:
                result.setStatus(DiscussionThreadStatus.CLOSED);
                break;
            case STATUSARCHIVED:
                result.setStatus(DiscussionThreadStatus.ARCHIVED);
                break;
            default:
                Timber.wtf("Unsupported status of thread %s", thread.getStatus());
                result.setStatus(DiscussionThreadStatus.CLOSED);
                break;
        }
    }

    /**
     * Reverse of the other setStatus: maps the local status onto the API enum. A value outside
     * ACTIVE, ARCHIVED and CLOSED is logged through Timber.wtf and sent as STATUSCLOSED.
     */
    private static void setStatus(@NonNull DiscussionThread thread, @NonNull com.syrerel.api.models.DiscussionThread result) {
        switch (thread.getStatus()) {
            case ACTIVE:
                result.setStatus(com.syrerel.api.models.DiscussionThread.StatusEnum.STATUSACTIVE);
                break;
            case ARCHIVED:
                result.setStatus(com.syrerel.api.models.DiscussionThread.StatusEnum.STATUSARCHIVED);
                break;
            case CLOSED:
                result.setStatus(com.syrerel.api.models.DiscussionThread.StatusEnum.STATUSCLOSED);
                break;
            default:
                Timber.wtf("Unsupported status of thread %s", thread.getStatus());
                result.setStatus(com.syrerel.api.models.DiscussionThread.StatusEnum.STATUSCLOSED);
                break;
        }
    }
}
