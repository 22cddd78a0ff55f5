/*
 * Converts notes modules and notes between the API and the app. mapModule copies the module's
 * feature flags onto a NotesModule built over the shared module record. mapNote works in both
 * directions. It turns an API note into a stored Note with parsed UUIDs, processed content, a
 * mapped status and its attachments, and it turns a stored Note back into a smaller API note.
 */
package com.lanvovia.anyevent.data.mapper;

import android.support.annotation.NonNull;

import com.lanvovia.anyevent.data.model.Attendee;
import com.lanvovia.anyevent.data.model.Conference;
import com.lanvovia.anyevent.data.model.Note;
import com.lanvovia.anyevent.data.model.NoteStatus;
import com.lanvovia.anyevent.data.model.NotesModule;
import com.lanvovia.anyevent.util.DeepLinks;
import com.syrerel.api.models.NoteAttachment;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class NotesMapper {

    public static NotesModule mapModule(
            @NonNull Conference conference,
            @NonNull com.syrerel.api.models.NotesModule module) {

        NotesModule notesModule = new NotesModule();
        notesModule.setId(module.getId());
        notesModule.setModule(ModuleMapper.mapModule(conference, module));
        notesModule.setAllowSharing(module.isAllowSharing());
        notesModule.setAllowAttachments(module.isAllowAttachments());
        notesModule.setAllowQrCodesScanner(module.isAllowQrCodesScanner());
        notesModule.setTags(module.getTags());
        // The app's allowPublish flag comes from the API's publishing-without-moderation flag.
        notesModule.setAllowPublish(module.isAllowPublishingWithoutModeration());
        notesModule.setAllowVideos(module.isAllowVideos());

        return notesModule;
    }

    /**
     * The author is the attendee passed in, not a value read from the API note. UUID.fromString
     * throws IllegalArgumentException if the note id is not a valid UUID string.
     */
    public static Note mapNote(
            @NonNull com.syrerel.api.models.Note apiNote,
            @NonNull NotesModule notesModule,
            @NonNull Attendee attendee) {

        Note note = new Note();
        note.setId(UUID.fromString(apiNote.getId()));
        note.setTitle(apiNote.getTitle());
        // Content is stored after DeepLinks.processHtml, so a note that is read back carries the
        // processed form.
        note.setContent(DeepLinks.processHtml(apiNote.getContent()));
        note.setStatus(mapNoteStatus(apiNote.getStatus()));
        note.setModule(notesModule);
        note.setAuthor(attendee);
        note.getAttachments().addAll(
                mapAttachments(apiNote.getAttachments()));
        note.setTags(apiNote.getTags());
        note.setModified(apiNote.getModified());

        return note;
    }

    /**
     * Carries only the id, title, content, author id and tags; status, attachments and modified
     * time are not set. Content is sent as stored, which for notes built by the other mapNote is
     * the processed form. The note must have an author, because its id is read.
     */
    public static com.syrerel.api.models.Note mapNote(@NonNull Note note) {

        com.syrerel.api.models.Note apiNote = new com.syrerel.api.models.Note();

        apiNote.setId(note.getId().toString());
        apiNote.setTitle(note.getTitle());
        apiNote.setContent(note.getContent());
        apiNote.setAuthor(note.getAuthor().getId());
        apiNote.setTags(note.getTags());

        return apiNote;
    }

    /**
     * Attachments keep input order. Each id must be a valid UUID string, or UUID.fromString
     * throws.
     */
    private static List<com.lanvovia.anyevent.data.model.NoteAttachment> mapAttachments(@NonNull List<NoteAttachment> noteAttachmentList) {

        List<com.lanvovia.anyevent.data.model.NoteAttachment> result = new ArrayList<>(noteAttachmentList.size());
        for (NoteAttachment entry : noteAttachmentList) {
            com.lanvovia.anyevent.data.model.NoteAttachment noteAttachment = new com.lanvovia.anyevent.data.model.NoteAttachment();
            noteAttachment.setId(UUID.fromString(entry.getId()));
            noteAttachment.setFileUrl(entry.getFile());
            noteAttachment.setFileName(entry.getName());
            noteAttachment.setMimeType(entry.getMimeType());
            noteAttachment.setSizeInBytes(entry.getSize());
            noteAttachment.setOrder(entry.getOrder());

            result.add(noteAttachment);
        }
        return result;
    }

    /**
     * Private, and any status without its own case, map to private. A status that the app doesn't
     * know arrives as null (StatusEnum.fromValue) and maps to private too.
     */
    private static NoteStatus mapNoteStatus(@NonNull com.syrerel.api.models.Note.StatusEnum statusEnum) {
        if (statusEnum == null) {
            return NoteStatus.STATUSPRIVATE;
        }
        switch (statusEnum) {
            case STATUSSENTTOADMIN:
                return NoteStatus.STATUSSENTTOADMIN;
            case STATUSPUBLISHED:
                return NoteStatus.STATUSPUBLISHED;

            case STATUSPRIVATE:
            default:
                return NoteStatus.STATUSPRIVATE;
        }
    }
}
