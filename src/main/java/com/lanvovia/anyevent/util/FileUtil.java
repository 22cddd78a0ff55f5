package com.lanvovia.anyevent.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.bumptech.glide.Glide;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import java.util.UUID;

import timber.log.Timber;

/**
 * File names, paths and URIs. Local files are kept as plain paths or as "file://" URIs and handed
 * to other apps as content URIs of the app's FileProvider (authority: package name +
 * ".fileprovider", roots in res/xml/file_paths.xml).
 */
public final class FileUtil {

    private static final String FILE_SCHEME = "file";
    private static final String NOTE_ATTACHMENTS_FOLDER = "note-attachments";

    private FileUtil() {
    }

    @NonNull
    public static String makeFileName(@NonNull String name, @NonNull String extension) {
        return name + "." + extension;
    }

    /**
     * S3 key for a note attachment file.
     */
    @NonNull
    public static String makeNoteAttachmentFileName(@NonNull String fileName) {
        return NOTE_ATTACHMENTS_FOLDER + "/" + fileName;
    }

    /**
     * S3 key for a note attachment file; an empty extension leaves the name as it is.
     */
    @NonNull
    public static String makeNoteAttachmentFileName(@NonNull String name, @Nullable String extension) {
        return makeNoteAttachmentFileName(TextUtils.isEmpty(extension) ? name : makeFileName(name, extension));
    }

    /**
     * "/data/x.jpg" becomes "file:///data/x.jpg", a form that Uri.parse reads back.
     */
    @NonNull
    public static String convertPathToFilePath(@NonNull String path) {
        return Uri.fromFile(new File(path)).toString();
    }

    /**
     * The reverse of convertPathToFilePath. A plain path is returned unchanged.
     */
    @NonNull
    public static String convertFilePathToPath(@NonNull String filePath) {
        Uri uri = Uri.parse(filePath);
        if (FILE_SCHEME.equals(uri.getScheme()) && uri.getPath() != null) {
            return uri.getPath();
        }
        return filePath;
    }

    /**
     * Content URI of the FileProvider for a local file, given as a path or a "file://" URI.
     *
     * @throws IllegalArgumentException when the file is outside the provider's roots.
     */
    @NonNull
    public static Uri getUriForFile(@NonNull Context context, @NonNull String path) {
        File file = new File(convertFilePathToPath(path));
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }

    public static boolean isRemoteResource(@Nullable String url) {
        if (url == null) {
            return false;
        }
        String lower = url.toLowerCase(Locale.US);
        return lower.startsWith("http://") || lower.startsWith("https://");
    }

    public static boolean isImageFile(@Nullable String mimeType) {
        return mimeType != null && mimeType.toLowerCase(Locale.US).startsWith("image/");
    }

    public static boolean isPdfFile(@Nullable String mimeType) {
        return mimeType != null && mimeType.equalsIgnoreCase("application/pdf");
    }

    public static boolean isVideoFile(@Nullable String mimeType) {
        return mimeType != null && mimeType.toLowerCase(Locale.US).startsWith("video/");
    }

    /**
     * The resolver's type for a content URI, else the type of the file extension. Null when
     * unknown.
     */
    @Nullable
    public static String getMimeType(@NonNull Context context, @NonNull Uri uri) {
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return context.getContentResolver().getType(uri);
        }
        String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
        if (TextUtils.isEmpty(extension)) {
            extension = FilenameUtils.getExtension(uri.getPath());
        }
        return TextUtils.isEmpty(extension) ? null
                : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase(Locale.US));
    }

    /**
     * A new, not yet existing file with a random name and the given extension in the app's
     * external pictures folder. Null when external storage is unavailable.
     */
    @Nullable
    public static File getFile(@NonNull Context context, @NonNull String extension) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null || (!dir.exists() && !dir.mkdirs())) {
            return null;
        }
        return new File(dir, makeFileName(UUID.randomUUID().toString(), extension));
    }

    /**
     * The local file behind a URI: a "file://" URI (or a plain path) gives its file; a content
     * URI is copied into the cache folder. Null when it can't be read.
     */
    @Nullable
    public static File getFile(@NonNull Context context, @NonNull Uri uri) {
        String scheme = uri.getScheme();
        if (scheme == null || FILE_SCHEME.equals(scheme)) {
            String path = uri.getPath();
            if (path == null) {
                return null;
            }
            File file = new File(path);
            return file.exists() ? file : null;
        }
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            return copyToCache(context, uri);
        }
        return null;
    }

    /**
     * Path of a local copy of the file behind the URI, or null.
     */
    @Nullable
    public static String getFilePath(@NonNull Context context, @Nullable Uri uri) {
        if (uri == null) {
            return null;
        }
        File file = getFile(context, uri);
        return file != null ? file.getAbsolutePath() : null;
    }

    /**
     * The file of an image: a remote image is fetched into Glide's cache, a local one is resolved
     * like getFile. Blocks, so call it off the main thread. Null when there is none.
     */
    @Nullable
    public static File getImageFile(@NonNull Context context, @Nullable String imageUrl) {
        if (TextUtils.isEmpty(imageUrl)) {
            return null;
        }
        if (isRemoteResource(imageUrl)) {
            try {
                return Glide.with(context).downloadOnly().load(imageUrl).submit().get();
            } catch (Exception e) {
                Timber.e(e, "Unable to load image %s", imageUrl);
                return null;
            }
        }
        return getFile(context, Uri.parse(imageUrl));
    }

    /**
     * Deletes the app's external files folder of the given type with everything in it.
     */
    public static void deleteExternalFilesDir(@NonNull Context context, @NonNull String type) {
        File dir = context.getExternalFilesDir(type);
        if (dir != null && dir.exists()) {
            try {
                FileUtils.deleteDirectory(dir);
            } catch (IOException e) {
                Timber.e(e);
            }
        }
    }

    @Nullable
    private static File copyToCache(@NonNull Context context, @NonNull Uri uri) {
        String name = null;
        try (Cursor cursor = context.getContentResolver()
                .query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
        } catch (Exception e) {
            Timber.w(e, "No display name for %s", uri);
        }
        String extension = name != null ? FilenameUtils.getExtension(name) : null;
        if (TextUtils.isEmpty(extension)) {
            String mimeType = getMimeType(context, uri);
            extension = mimeType != null ? MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType) : null;
        }
        String fileName = UUID.randomUUID().toString();
        File target = new File(context.getCacheDir(),
                TextUtils.isEmpty(extension) ? fileName : makeFileName(fileName, extension));
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) {
                return null;
            }
            FileUtils.copyInputStreamToFile(in, target);
            return target;
        } catch (IOException | SecurityException e) {
            Timber.e(e, "Unable to copy %s", uri);
            return null;
        }
    }
}
