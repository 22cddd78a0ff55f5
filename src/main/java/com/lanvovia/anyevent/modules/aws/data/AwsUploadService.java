/*
 * Foreground service that uploads local note attachments to S3 and rewrites each attachment's file
 * URL to its S3 URL. onCreate shows the notification and loads credentials; uploadAttachments then
 * builds the S3 client and TransferUtility, queries the pending attachments and starts, resumes or
 * finishes a transfer for each one. A shared AtomicInteger counts the attachments still open, and
 * the service stops itself when that count reaches zero. The S3 key and transfer id are stored on
 * the attachment, so a later run can pick up an in-flight transfer rather than start over.
 */
package com.lanvovia.anyevent.modules.aws.data;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferService;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.S3ClientOptions;
import com.lanvovia.anyevent.AnyEventApplication;
import com.lanvovia.anyevent.data.model.NoteAttachment;
import com.lanvovia.anyevent.modules.aws.domain.AwsCredentialsDomain;
import com.lanvovia.anyevent.modules.aws.domain.AwsCredentialsRepository;
import com.lanvovia.anyevent.modules.aws.domain.TemporaryAwsCredentials;
import com.lanvovia.anyevent.util.FileUtil;
import com.lanvovia.anyevent.util.ImageUtil;
import com.lanvovia.anyevent.util.StringsUtil;
import com.tipmedcom.cony.mobile.R;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.requery.sql.EntityDataStore;

import java.io.File;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.io.FilenameUtils;

import timber.log.Timber;

public class AwsUploadService extends Service {

  /**
   * Holds the credentials subscription. onDestroy clears it so neither callback runs after the
   * service is gone.
   */
  private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

  /**
   * Also starts the AWS SDK TransferService, which carries out the transfers queued through
   * TransferUtility.
   */
  public static void startUpload(@NonNull Context context) {
    context.startService(new Intent(context, AwsUploadService.class));
    context.startService(new Intent(context, TransferService.class));
  }

  @Override
  public void onCreate() {
    super.onCreate();

    // The service goes foreground before any upload work starts. stopForeground(true) in
    // stopForegroundService removes this same notification.
    startForeground(234, createForegroundNotification());
    upload();
  }

  @Override
  public void onDestroy() {
    mCompositeDisposable.clear();
    super.onDestroy();
  }

  @Nullable
  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }

  /**
   * Called once from onCreate. With no observeOn, uploadAttachments runs on the thread that emits
   * the credentials rather than being posted back to the main thread.
   */
  @SuppressWarnings("ConstantConditions")
  private void upload() {
    AwsCredentialsRepository credentialsRepository = AnyEventApplication.get(this).getComponent().awsCredentialsRepository();

    // Credentials load on the io scheduler. An error is logged, and on an error or an empty result
    // the service stops.
    mCompositeDisposable.add(credentialsRepository.getCredentials()
        .subscribeOn(Schedulers.io())
        .subscribe(this::uploadAttachments, ex -> {
          Timber.e(ex);
          stopForegroundService();
        }, this::stopForegroundService)
    );
  }

  /**
   * For each pending attachment, decides whether to finish it, reattach to its transfer or start a
   * new upload. count goes down when an attachment is finished, skipped, or its transfer reports
   * an error.
   */
  private void uploadAttachments(AwsCredentialsDomain credentials) {
    EntityDataStore<Object> dataStore = AnyEventApplication.get(this).getComponent().dataStore();
    TemporaryAwsCredentials temporaryCredentials = new TemporaryAwsCredentials(credentials);
    AmazonS3Client s3Client = new AmazonS3Client(temporaryCredentials);
    // The system property "anyevent.s3.url" points the client at another S3, such as the stand-in
    // on this machine, with the bucket in the path as a loopback host needs; without it AWS stays.
    String s3Url = System.getProperty("anyevent.s3.url");
    if (s3Url != null) {
      s3Client.setEndpoint(s3Url);
      s3Client.setS3ClientOptions(S3ClientOptions.builder().setPathStyleAccess(true).build());
    }
    TransferUtility transferUtility = TransferUtility.builder()
        .context(this)
        .s3Client(s3Client)
        .build();

    // Uses the same selection as AwsUploadJob: attachments created on the device, minus those
    // whose URL is already remote.
    List<NoteAttachment> noteAttachments = dataStore.select(NoteAttachment.class)
        .where(NoteAttachment.CREATED_ON_DEVICE.notNull())
        .get()
        .toList();
    CollectionUtils.filter(noteAttachments, noteAttachment -> !FileUtil.isRemoteResource(noteAttachment.getFileUrl()));

    // Attachments still pending; the service stops once this reaches zero.
    final AtomicInteger count = new AtomicInteger(noteAttachments.size());

    for (NoteAttachment attachment : noteAttachments) {
      TransferObserver observer;

      // A stored transfer id means an upload was already started, so the code reattaches to that
      // transfer instead of uploading again. A completed transfer is finished here, and a failed or
      // missing one is uploaded again.
      observer = attachment.getS3TransferId() != null
          ? transferUtility.getTransferById(attachment.getS3TransferId()) : null;
      // Example: an earlier run stored a transfer id and that transfer has since completed, so the
      // URL is rewritten with no new upload and no listener.
      if (observer != null && TransferState.COMPLETED == observer.getState()) {
        completeUpload(dataStore, attachment, count);
        continue;
      }
      // Any other state, such as in progress or paused, keeps the existing observer and only gets
      // the listener below.
      if (observer == null || TransferState.FAILED == observer.getState()) {
        UploadFileInfo uploadFileInfo = getUploadFileInfo(attachment);
        if (uploadFileInfo == null) {
          // A file that cannot be prepared counts as done, so the counter can still reach zero.
          if (count.decrementAndGet() == 0) {
            stopForegroundService();
          }
          continue;
        }

        observer = transferUtility.upload("example-bucket-production", uploadFileInfo.mKey, uploadFileInfo.mUploadFile);

        // The key and transfer id are saved before the transfer ends, so completeUpload can build
        // the URL and a later run can reattach to this transfer.
        attachment.setS3Key(uploadFileInfo.mKey);
        attachment.setS3TransferId(observer.getId());
        dataStore.update(attachment);
      }

      // Only COMPLETED leads to completeUpload. Other states are just logged here, and errors
      // arrive through onError.
      observer.setTransferListener(new TransferListener() {
        @Override
        public void onStateChanged(int id, TransferState state) {
          Timber.d("onStateChanged: %d, state: %s", id, state.name());

          if (TransferState.COMPLETED == state) {
            completeUpload(dataStore, attachment, count);
          }
        }

        @Override
        public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
          Timber.d("onProgressChanged: %d, total: %d, current: %d", id, bytesTotal, bytesCurrent);
        }

        @Override
        public void onError(int id, Exception ex) {
          Timber.e(ex, "Error transfer record: %d", id);

          // An error counts the attachment as done for this run. Its transfer id stays stored, so
          // a later run can find the transfer and upload again if it is FAILED.
          if (count.decrementAndGet() == 0) {
            stopForegroundService();
          }
        }
      });
    }
  }

  /**
   * Picks the file and S3 key to upload, or returns null to skip the attachment. Images are scaled
   * into a new .jpg-named file in the cache directory. Other files are uploaded as they are, under
   * a random UUID name that keeps the original extension; for example, report.pdf gets a key built
   * from a new UUID and pdf.
   */
  @Nullable
  private UploadFileInfo getUploadFileInfo(@NonNull NoteAttachment attachment) {
    String fileUrl = attachment.getFileUrl();
    File file = FileUtil.getFile(this, Uri.parse(fileUrl));

    if (file == null) {
      Timber.w("Skip note attachment upload: cannot get file uri: %s", fileUrl);
      return null;
    }

    if (FileUtil.isImageFile(attachment.getMimeType())) {
      String tempFileName = FileUtil.makeFileName(UUID.randomUUID().toString(), "jpg");
      File outFile = new File(getCacheDir(), tempFileName);
      // Any exception while scaling is logged and the attachment is skipped, the same as when
      // scaling returns false.
      try {
        if (ImageUtil.scaleBitmapFile(file.getAbsolutePath(), outFile.getAbsolutePath())) {
          String key = FileUtil.makeNoteAttachmentFileName(tempFileName);
          return new UploadFileInfo(key, outFile);
        } else {
          Timber.w("Skip note attachment upload: cannot resize image file: %s", fileUrl);
          return null;
        }
      } catch (Exception ex) {
        Timber.w("Skip note attachment upload: cannot upload file: %s", fileUrl);
        return null;
      }
    } else {
      String fileName = attachment.getFileName();
      String fileExtension = FilenameUtils.getExtension(fileName);
      String tempFileName = UUID.randomUUID().toString();
      String key = FileUtil.makeNoteAttachmentFileName(tempFileName, fileExtension);
      return new UploadFileInfo(key, file);
    }
  }

  private Notification createForegroundNotification() {
    return new NotificationCompat.Builder(getApplicationContext(), "com.lanvovia.anyevent.AWS_UPLOAD_CHANNEL")
        .setSmallIcon(R.drawable.ic_notification)
        .setAutoCancel(false)
        .setContentTitle(getString(R.string.notes_attachments_upload_title))
        .setSound(null)
        .build();
  }

  /**
   * On completion the S3 URL replaces the local one and the transfer fields are cleared. The S3 key
   * is read before it is nulled. The attachment then counts down.
   */
  private void completeUpload(@NonNull EntityDataStore<Object> dataStore, @NonNull NoteAttachment attachment,
                              @NonNull AtomicInteger count) {
    attachment.setFileUrl(StringsUtil.buildS3Url(attachment.getS3Key()));
    attachment.setS3Key(null);
    attachment.setS3TransferId(null);
    dataStore.update(attachment);

    // Example: with three attachments, count goes 3, 2, 1, 0, and only the call that reaches 0
    // stops the service, whichever thread it runs on.
    if (count.decrementAndGet() == 0) {
      stopForegroundService();
    }
  }

    /**
     * stopSelf leads to onDestroy, which disposes the credentials subscription.
     */
    private void stopForegroundService() {
    stopForeground(true);
    stopSelf();
  }

  /**
   * Pairs the S3 key with the file to upload, which for images is the scaled copy in the cache
   * directory.
   */
  private class UploadFileInfo {
    private final String mKey;
    private final File mUploadFile;

    private UploadFileInfo(@NonNull String key, @NonNull File file) {
      mKey = key;
      mUploadFile = file;
    }
  }
}
