package com.lanvovia.anyevent.modules.aws.data;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.MimeTypeMap;
import android.webkit.WebView;
import android.widget.EditText;

import com.lanvovia.anyevent.AppStarter;
import com.lanvovia.anyevent.data.model.NoteAttachment;
import com.lanvovia.anyevent.injection.component.ApplicationComponent;
import com.lanvovia.anyevent.modules.SignedInConference;
import com.lanvovia.anyevent.ui.editors.EditorPage;
import com.lanvovia.anyevent.ui.notes.edit.NoteEditActivity;
import com.lanvovia.anyevent.util.FileUtil;
import com.syrerel.api.NotesModulesApi;
import com.tipmedcom.cony.mobile.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;

import javax.imageio.ImageIO;

/**
 * A photo from the gallery on a note made in the note editor: the sync holds the note back while
 * the photo is on the device, the upload job that the sync schedules puts it on S3 (the stand-in),
 * and the next sync sends the note with the photo's S3 URL.
 */
@RunWith(RobolectricTestRunner.class)
public class AwsUploadJobTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        AppStarter.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        AppStarter.stopBackend();
    }

    @Test
    public void aNotesPhotoIsSentWithAnS3UrlThatServesItsBytes() throws Exception {
        ApplicationComponent component = SignedInConference.enterAndSync();
        Application app = SignedInConference.context();
        File photo = new File(app.getFilesDir(), "jacket.png");
        ImageIO.write(new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "png", photo);
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("png", "image/png");
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity screen = AppStarter.follow(NoteEditActivity.getStartIntent(app, SignedInConference.NOTES_MODULE_ID, null));
        EditorPage page = new EditorPage((WebView) screen.findViewById(R.id.wvNoteContent));
        page.ready();
        AppStarter.settle(screen);
        shadowOf(screen).clickMenuItem(R.id.actionAddPhoto);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        Intent gallery = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        AppStarter.settle(screen);
        ((EditText) screen.findViewById(R.id.etNoteTitle)).setText("Cloakroom");
        shadowOf(screen).clickMenuItem(R.id.actionAccept);
        page.answerContent("");
        Activity detail = AppStarter.settle(screen);
        assertTrue(AppStarter.describe(detail), AppStarter.describe(detail).contains(screen.getString(R.string.note_detail_title_photos, 1)));

        // The sync that the save scheduled holds the note back and schedules the upload job at its
        // end; the system starts the services that the job starts, and the next sync sends the note.
        SignedInConference.runScheduledSync();
        SignedInConference.runScheduled(AwsUploadJob.TAG);
        for (Intent start; (start = shadowOf(app).getNextStartedService()) != null; ) {
            Robolectric.buildService(Class.forName(start.getComponent().getClassName()).asSubclass(Service.class), start)
                    .create().startCommand(0, 1);
        }
        for (int i = 0; i < 200 && !FileUtil.isRemoteResource(component.dataStore().select(NoteAttachment.class)
                .where(NoteAttachment.FILE_NAME.eq("jacket.png")).get().first().getFileUrl()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        SignedInConference.syncNow();

        String url = null;
        for (com.syrerel.api.models.Note note : component.apiClient().createService(NotesModulesApi.class)
                .getNoteList(SignedInConference.CONFERENCE_ID, SignedInConference.NOTES_MODULE_ID, null, null, 999L, null)
                .execute().body().getResults()) {
            if ("Cloakroom".equals(note.getTitle())) {
                assertEquals("jacket.png", note.getAttachments().get(0).getName());
                url = note.getAttachments().get(0).getFile();
            }
        }
        // The app uploads a photo as the scaled JPEG copy that it makes in its cache folder.
        File uploaded = new File(app.getCacheDir(), url.substring(url.lastIndexOf('/') + 1));
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(Files.readAllBytes(uploaded.toPath()), in.readAllBytes());
        }
    }
}
