/*
 * Background job that looks for note attachments created on the device whose file URL is not yet
 * remote. It starts the upload service only when there are such attachments and the application is
 * in the foreground. The static run schedules at most one new request: if requests with this tag
 * already exist, it returns the id of one of them instead.
 */
package com.lanvovia.anyevent.modules.aws.data;

import android.content.Context;
import android.support.annotation.NonNull;

import com.lanvovia.anyevent.AnyEventApplication;
import com.lanvovia.anyevent.data.model.NoteAttachment;
import com.lanvovia.anyevent.util.FileUtil;
import com.evernote.android.job.Job;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobRequest;

import io.requery.sql.EntityDataStore;

import java.util.List;
import java.util.Set;

import org.apache.commons.collections4.CollectionUtils;

public class AwsUploadJob extends Job {

  public static final String TAG = "com.lanvovia.anyevent.modules.aws.data.AwsUploadJob";

  public static int run() {
    Set<JobRequest> pendingRequests = JobManager.instance().getAllJobRequestsForTag(AwsUploadJob.TAG);

    if (!pendingRequests.isEmpty()) {
      return pendingRequests.iterator().next().getJobId();
    }

    return new JobRequest.Builder(AwsUploadJob.TAG)
        .startNow()
        .build()
        .schedule();
  }

  @Override
  @NonNull
  protected Result onRunJob(@NonNull Params params) {
    Context context = getContext();
    AnyEventApplication application = AnyEventApplication.get(context);

    EntityDataStore<Object> dataStore = application.getComponent().dataStore();
    List<NoteAttachment> noteAttachments = dataStore.select(NoteAttachment.class)
        .where(NoteAttachment.CREATED_ON_DEVICE.notNull())
        .get()
        .toList();
    // Drops attachments whose URL already points at a remote resource. AwsUploadService repeats
    // this same query and filter when it uploads.
    CollectionUtils.filter(noteAttachments, noteAttachment -> !FileUtil.isRemoteResource(noteAttachment.getFileUrl()));

    if (noteAttachments.isEmpty()) {
      return Result.SUCCESS;
    }

    if (application.isForeground()) {
      AwsUploadService.startUpload(context);
    }

    return Result.SUCCESS;
  }
}
