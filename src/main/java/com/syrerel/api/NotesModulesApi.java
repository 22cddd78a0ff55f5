package com.syrerel.api;

import com.syrerel.api.models.Note;
import com.syrerel.api.models.NoteAttachment;
import com.syrerel.api.models.NoteList;
import com.syrerel.api.models.NotesModule;
import com.syrerel.api.models.UUIDList;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;

public interface NotesModulesApi {
  /**
   * Create Note
   * Create Note instance.
   * @param conference (required)
   * @param module (required)
   * @param body  (required)
   * @return Call&lt;Note&gt;
   */
  @POST("v1/conferences/{conference}/notesmodules/{module}/notes/")
  @Headers({
    "Content-Type:application/json",
  })
  Call<Note> createNote(
    @retrofit2.http.Path("conference") Long conference, 
    @retrofit2.http.Path("module") Long module, 
    @retrofit2.http.Body Note body
  );
  
  /**
   * Delete Note
   * Delete the Note.
   * @param conference  (required)
   * @param module  (required)
   * @param note Unique identifier (required)
   * @return Call&lt;Void&gt;
   */
  @DELETE("v1/conferences/{conference}/notesmodules/{module}/notes/{note}/")
  @Headers({
    "Content-Type:application/json",
  })
  Call<Void> deleteNote(
    @retrofit2.http.Path("conference") Long conference, 
    @retrofit2.http.Path("module") Long module, 
    @retrofit2.http.Path("note") String note
  );
  
  /**
   * Flag note
   * Flag the Note.
   * @param conference (required)
   * @param module (required)
   * @param note Unique identifier (required)
   * @return Call&lt;Void&gt;
   */
  @POST("v1/conferences/{conference}/notesmodules/{module}/notes/{note}/flag/")
  @Headers({
    "Content-Type:application/json",
  })
  Call<Void> flagNote(
    @retrofit2.http.Path("conference") Long conference, 
    @retrofit2.http.Path("module") Long module, 
    @retrofit2.http.Path("note") String note
  );
  
  /**
   * Get Deleted Note List
   * Get list of deleted Note IDs.
   * @param conference (required)
   * @param module (required)
   * @param syncTo Sets up the upper limit of synchronization field (`last_modified` for objects). (optional)
   * @param cursor The pagination cursor value. (optional)
   * @param pageSize Number of results to return per page. (optional)
   * @param syncFrom Sets up the bottom limit of synchronization field (`last_modified` for objects). (optional)
   * @return Call&lt;UUIDList&gt;
   */
  @GET("v1/conferences/{conference}/notesmodules/{module}/notes/deleted/")
  @Headers({
    "Content-Type:application/json",
  })
  Call<UUIDList> getDeletedNoteList(
    @retrofit2.http.Path("conference") Long conference, 
    @retrofit2.http.Path("module") Long module, 
    @retrofit2.http.Query("syncTo") String syncTo, 
    @retrofit2.http.Query("cursor") String cursor, 
    @retrofit2.http.Query("pageSize") Long pageSize, 
    @retrofit2.http.Query("syncFrom") String syncFrom
  );
  
  /**
   * Get Note List
   * Request list of Note as paginated collection.
   * @param conference (required)
   * @param module (required)
   * @param syncTo Sets up the upper limit of synchronization field (`last_modified` for objects). (optional)
   * @param cursor The pagination cursor value. (optional)
   * @param pageSize Number of results to return per page. (optional)
   * @param syncFrom Sets up the bottom limit of synchronization field (`last_modified` for objects). (optional)
   * @return Call&lt;NoteList&gt;
   */
  @GET("v1/conferences/{conference}/notesmodules/{module}/notes/")
  @Headers({
    "Content-Type:application/json",
  })
  Call<NoteList> getNoteList(
    @retrofit2.http.Path("conference") Long conference, 
    @retrofit2.http.Path("module") Long module, 
    @retrofit2.http.Query("syncTo") String syncTo, 
    @retrofit2.http.Query("cursor") String cursor, 
    @retrofit2.http.Query("pageSize") Long pageSize, 
    @retrofit2.http.Query("syncFrom") String syncFrom
  );
  
  /**
   * Get Notes Module
   * Request Notes Module instance.
   * @param conference (required)
   * @param module (required)
   * @return Call&lt;NotesModule&gt;
   */
  @GET("v1/conferences/{conference}/notesmodules/{module}/")
  @Headers({
    "Content-Type:application/json",
  })
  Call<NotesModule> getNotesModule(
    @retrofit2.http.Path("conference") Long conference, 
    @retrofit2.http.Path("module") Long module
  );
  
  /**
   * Publish note
   * Publish the Note.
   * @param conference (required)
   * @param module (required)
   * @param note Unique identifier (required)
   * @return Call&lt;Note&gt;
   */
  @POST("v1/conferences/{conference}/notesmodules/{module}/notes/{note}/publish/")
  @Headers({
    "Content-Type:application/json",
  })
  Call<Note> publishNote(
    @retrofit2.http.Path("conference") Long conference, 
    @retrofit2.http.Path("module") Long module, 
    @retrofit2.http.Path("note") String note
  );
  
  /**
   * Remove Attachment
   * Remove Attachment from Note instance.
   * @param conference (required)
   * @param module (required)
   * @param note Unique identifier (required)
   * @param noteAttachment Unique identifier (required)
   * @return Call&lt;Void&gt;
   */
  @DELETE("v1/conferences/{conference}/notesmodules/{module}/notes/{note}/attachments/{noteAttachment}/")
  @Headers({
    "Content-Type:application/json",
  })
  Call<Void> removeNoteAttachment(
    @retrofit2.http.Path("conference") Long conference, 
    @retrofit2.http.Path("module") Long module, 
    @retrofit2.http.Path("note") String note, 
    @retrofit2.http.Path("noteAttachment") String noteAttachment
  );
  
  /**
   * Send note to admin
   * Share the Note with the admin.
   * @param conference (required)
   * @param module (required)
   * @param note Unique identifier (required)
   * @return Call&lt;Note&gt;
   */
  @POST("v1/conferences/{conference}/notesmodules/{module}/notes/{note}/send_to_admin/")
  @Headers({
    "Content-Type:application/json",
  })
  Call<Note> sendNoteToAdmin(
    @retrofit2.http.Path("conference") Long conference, 
    @retrofit2.http.Path("module") Long module, 
    @retrofit2.http.Path("note") String note
  );
  
  /**
   * Unpublish note
   * Unpublish the Note.
   * @param conference (required)
   * @param module (required)
   * @param note Unique identifier (required)
   * @return Call&lt;Note&gt;
   */
  @POST("v1/conferences/{conference}/notesmodules/{module}/notes/{note}/unpublish/")
  @Headers({
    "Content-Type:application/json",
  })
  Call<Note> unpublishNote(
    @retrofit2.http.Path("conference") Long conference, 
    @retrofit2.http.Path("module") Long module, 
    @retrofit2.http.Path("note") String note
  );
  
  /**
   * Update Note
   * Update a Note, based on the note ID.
   * @param conference (required)
   * @param module (required)
   * @param note Unique identifier (required)
   * @param body  (required)
   * @return Call&lt;Note&gt;
   */
  @PUT("v1/conferences/{conference}/notesmodules/{module}/notes/{note}/")
  @Headers({
    "Content-Type:application/json",
  })
  Call<Note> updateNote(
    @retrofit2.http.Path("conference") Long conference, 
    @retrofit2.http.Path("module") Long module, 
    @retrofit2.http.Path("note") String note, 
    @retrofit2.http.Body Note body
  );
  
  /**
   * Create Note Attachment
   * Create Note Attachment instance.
   * @param conference (required)
   * @param module (required)
   * @param note Unique identifier (required)
   * @param file File (required)
   * @param id Unique identifier (required)
   * @param name  (optional)
   * @param order  (optional)
   * @return Call&lt;NoteAttachment&gt;
   */
  @Multipart
  @POST("v2.6/conferences/{conference}/notesmodules/{module}/notes/{note}/attachments/")
  Call<NoteAttachment> uploadNoteAttachment(
    @retrofit2.http.Path("conference") Long conference, 
    @retrofit2.http.Path("module") Long module, 
    @retrofit2.http.Path("note") String note, 
    @retrofit2.http.Part(value = "file") String file, 
    @retrofit2.http.Part(value = "id") String id, 
    @retrofit2.http.Part(value = "name") String name, 
    @retrofit2.http.Part(value = "order") Integer order
  );

}
