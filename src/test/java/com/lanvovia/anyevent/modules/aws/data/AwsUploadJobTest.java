package com.lanvovia.anyevent.modules.aws.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferService;
import com.lanvovia.anyevent.AppStarter;
import com.lanvovia.anyevent.data.model.Note;
import com.lanvovia.anyevent.data.model.NoteAttachment;
import com.lanvovia.anyevent.injection.component.ApplicationComponent;
import com.lanvovia.anyevent.modules.SignedInConference;
import com.lanvovia.anyevent.modules.aws.domain.AwsCredentialsDomain;

import io.reactivex.schedulers.Schedulers;

import org.joda.time.DateTime;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.UUID;

/**
 * The attachment upload, up to the app's own part (the S3 transfer itself is the AWS SDK's, and
 * talks to no host here): after a sync, a note attachment still on the device makes the job start
 * the upload service while the app is in front, and the service's temporary credentials come from
 * the server.
 */
@RunWith(RobolectricTestRunner.class)
public class AwsUploadJobTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        AppStarter.startBackend();
    }

    @Test
    public void aLocalAttachmentStartsTheUploadWithTheServersCredentials() throws Exception {
        ApplicationComponent component = SignedInConference.enterAndSyncAfresh();
        Application app = RuntimeEnvironment.getApplication();
        File photo = new File(app.getFilesDir(), "whiteboard.pdf");
        Files.write(photo.toPath(), "%PDF-1.4".getBytes("ISO-8859-1"));
        NoteAttachment attachment = new NoteAttachment();
        attachment.setId(UUID.randomUUID());
        attachment.setNote(component.dataStore().findByKey(Note.class, UUID.fromString("3c2b1a09-8f7e-4d6c-9b5a-4f3e2d1c0b01")));
        attachment.setFileName("whiteboard.pdf");
        attachment.setFileUrl(photo.getAbsolutePath());
        attachment.setCreatedOnDevice(new DateTime());
        component.dataStore().insert(attachment);
        Robolectric.buildActivity(Activity.class).setup();

        // The sync scheduled the upload job when it ended.
        SignedInConference.runScheduled(AwsUploadJob.TAG);

        assertEquals(AwsUploadService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(TransferService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        AwsCredentialsDomain credentials = component.awsCredentialsRepository().getCredentials()
                .subscribeOn(Schedulers.io()).blockingGet();
        assertFalse(credentials.getAccessKeyId().isEmpty() || credentials.getSessionToken().isEmpty());
    }
}
