/*
 * Connects stored ResourceFile records with the resources UI: it fills list models with a status
 * colour and type/size text, opens, downloads or shares files, and expands folders in the adapter.
 * Opening and downloading return a Single<String> holding a user-facing error message, which is
 * empty when the action went ahead. Both paths record a view through DataManager.viewResource
 * before emitting. A download first checks the network, the URL and external storage, then starts
 * ResourceDownloaderService, marks the file LOADING and persists it.
 */
package com.lanvovia.anyevent.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.text.format.Formatter;

import com.lanvovia.anyevent.AnyEventApplication;
import com.lanvovia.anyevent.data.DataManager;
import com.lanvovia.anyevent.data.model.EResourceFileStatus;
import com.lanvovia.anyevent.data.model.Module;
import com.lanvovia.anyevent.data.model.ResourceFile;
import com.lanvovia.anyevent.data.model.ResourceType;
import com.lanvovia.anyevent.modules.browser.presentation.BrowserActivity;
import com.lanvovia.anyevent.sync.resources.ResourceDownloaderService;
import com.lanvovia.anyevent.ui.resources.FileViewModel;
import com.lanvovia.anyevent.ui.resources.FolderViewModel;
import com.lanvovia.anyevent.ui.resources.ResourceViewModel;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.mikepenz.fastadapter.expandable.ExpandableExtension;
import com.tipmedcom.cony.mobile.R;

import io.reactivex.Single;

import java.io.File;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.apache.commons.io.FileUtils;

public final class ResourceModelUtil {

    public static void initModelStatus(@NonNull Context context, @NonNull ResourceFile resource, @NonNull FileViewModel model) {
        // Only NEED_UPDATE changes the model; any other status, or no status, leaves its
        // background colour as it was.
        if (resource.getStatus() != null) {
            switch (resource.getStatus()) {
                case NEED_UPDATE:
                    model.withStatusBgColor(ContextCompat.getColor(context, R.color.resource_status_updated));
                    break;
                default:
                    break;
            }
        }
    }

    public static void initModelDescription(Context context, StringBuilder description, ResourceFile resource, FileViewModel model) {
        // Appends to the caller's builder, so any text it already holds comes before the type
        // label.
        switch (resource.getType()) {
            case PDF:
                description.append(context.getString(R.string.resource_type_pdf));
                break;
            case VIDEO:
                description.append(context.getString(R.string.resource_type_video));
                break;
            case AUDIO:
                description.append(context.getString(R.string.resource_type_audio));
                break;
            case URL:
                description.append(context.getString(R.string.resource_type_url));
                break;
            case IMAGE:
                description.append(context.getString(R.string.resource_type_image));
                break;
            default:
                break;
        }
        // URL resources get no size. For other types the comma is added only when some text comes
        // before it, so a type with no label yields just the size string with no leading ", ".
        if (!resource.getType().equals(ResourceType.URL)) {
            if (description.length() > 0) {
                description.append(", ");
            }
            description.append(Formatter.formatShortFileSize(context, resource.getSizeInBytes()));
        }
        model.withDescription(description.toString());
    }

    public static Single<String> openFile(@NonNull Context context, @NonNull ResourceFile resource) {
        // URLs and files that are already downloaded open directly; every other status goes
        // through the download path.
        if (resource.getType().equals(ResourceType.URL) || resource.getStatus().equals(EResourceFileStatus.LOADED)) {
            DataManager dataManager = AnyEventApplication.get(context).getComponent().dataManager();
            // openLocalFile runs while this Single is built, so the viewer starts as soon as
            // openFile is called, before any subscription. Subscribing then records the view and
            // emits the launch error, which is empty when the launch succeeded.
            return Single.just(openLocalFile(context, resource))
                    .flatMap(errorMessage -> {
                        Module module = resource.getModule();
                        return dataManager.viewResource(module.getConference().getId(), module.getId(), resource.getId())
                                .andThen(Single.just(errorMessage));
                    });
        } else {
            return startDownload(context, resource);
        }
    }

    public static Single<String> startDownload(@NonNull Context context, @NonNull ResourceFile resource) {
        DataManager dataManager = AnyEventApplication.get(context).getComponent().dataManager();
        // The prerequisite check runs on subscription and emits "" when the download may start.
        return checkContentLoadingPrerequisites(context, resource)
                .flatMap(errorMessage -> {
                    Module module = resource.getModule();
                    // The view is recorded even when a prerequisite failed; the message is then
                    // passed on unchanged.
                    return dataManager.viewResource(module.getConference().getId(), module.getId(), resource.getId())
                            .andThen(Single.just(errorMessage));
                })
                .flatMap(errorMessage -> {
                    // On an empty message the download service starts, the file is marked LOADING
                    // and persisted, and "" is emitted once the update finishes. Otherwise the
                    // error is emitted and no download starts.
                    if (TextUtils.isEmpty(errorMessage)) {
                        ResourceDownloaderService.startDownload(context, resource);
                        resource.setStatus(EResourceFileStatus.LOADING);
                        return dataManager.updateResourceFile(resource)
                                .flatMap(value -> Single.just(""));
                    }
                    return Single.just(errorMessage);
                });
    }

    public static void expandFolders(@NonNull List<ResourceViewModel> items,
                                     @NonNull FastItemAdapter<ResourceViewModel> fastAdapter) {
        LinkedList<ResourceViewModel> foldersToExpand = new LinkedList<>();
        // Collects folders parent-first. For a first-level folder A holding subfolders B (with C
        // inside) and D, the list becomes A, D, B, C, so each folder is expanded after its
        // ancestors and already has an adapter position.
        addExpandedFolders(items, foldersToExpand, true);
        ExpandableExtension<ResourceViewModel> expandableExtension = fastAdapter.getExtension(ExpandableExtension.class);
        if (expandableExtension != null) {
            for (ResourceViewModel folder : foldersToExpand) {
                expandableExtension.expand(fastAdapter.getAdapterPosition(folder));
            }
        }
    }

    @NonNull
    public static Intent getShareIntent(@NonNull Context context, @NonNull ResourceFile resourceFile) {
        Uri fileUri = FileUtil.getUriForFile(context, resourceFile.getLocalFile());
        // Shares the local file through the URI from FileUtil, typed with the resource's MIME
        // type.
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
        shareIntent.setType(resourceFile.getMimeType());
        return shareIntent;
    }

    @Nullable
    public static String shareViaEmail(@NonNull Context context, @NonNull ResourceFile resourceFile) {
        // Files are only attached when sharing is allowed, the content is loaded locally
        // and the file does not exceed the e-mail attachment size limit of 10 MB.
        String errorMessage = checkShareError(context, resourceFile);
        if (TextUtils.isEmpty(errorMessage)) {
            Uri fileUri = FileUtil.getUriForFile(context, resourceFile.getLocalFile());
            // The intent gets an empty recipient array, the resource name, a null third argument
            // and the file URI as its only attachment.
            Intent emailIntent = IntentUtil.getEmailShareIntent(
                    new String[0],
                    resourceFile.getName(),
                    null,
                    Collections.singletonList(fileUri));
            context.startActivity(emailIntent);
        }
        // null means the e-mail activity was started; otherwise the string explains why sharing
        // was refused.
        return errorMessage;
    }

    private static String checkShareError(@NonNull Context context, @NonNull ResourceFile resourceFile) {
        // Checks run in order and the first one that fails decides the message: permission, load
        // status, recorded path, file presence, then size.
        if (!resourceFile.isAllowShare()) {
            return context.getString(R.string.resource_share_error_prohibited);
        }
        if (resourceFile.getStatus() != EResourceFileStatus.LOADED) {
            return context.getString(R.string.resource_share_error_no_content_loaded);
        }
        if (TextUtils.isEmpty(resourceFile.getLocalFile())) {
            return context.getString(R.string.resource_share_error_redownload_needed);
        }
        File localFile = new File(resourceFile.getLocalFile());
        if (!localFile.exists()) {
            return context.getString(R.string.resource_share_error_redownload_needed);
        }
        // ONE_MB * 10 is 10,485,760 bytes; a file of exactly that size still passes because the
        // comparison is strict.
        if (FileUtils.sizeOf(localFile) > FileUtils.ONE_MB * 10) {
            return context.getString(R.string.resource_share_error_email_size_limit);
        }
        return null;
    }

    @NonNull
    private static Single<String> checkContentLoadingPrerequisites(@NonNull Context context, @NonNull ResourceFile resource) {
        // Deferred with fromCallable so the network and storage checks run at subscription; ""
        // means no problem was found.
        return Single.fromCallable(() -> {
            String error = "";
            if (!NetworkUtil.isNetworkConnected(context)) {
                error = context.getString(R.string.error_network_unavailable);
            } else if (resource.getUrl() == null) {
                error = context.getString(R.string.resource_url_error);
            } else {
                EResourceFileStatus resourceStatus = resource.getStatus();
                // Storage is checked only for files still to be fetched; LOADING or LOADED files
                // pass once network and URL are present.
                if (resourceStatus.equals(EResourceFileStatus.NEED_UPDATE) || resourceStatus.equals(EResourceFileStatus.NOT_LOADED)) {
                    if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                        File rootDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                        if (rootDir == null) {
                            error = context.getString(R.string.resources_file_storage_unavailable);
                        } else if (rootDir.getFreeSpace() <= resource.getSizeInBytes()) {
                            error = context.getString(R.string.resources_file_storage_full);
                        }
                    } else {
                        error = context.getString(R.string.resources_file_storage_unavailable);
                    }
                }
            }
            return error;
        });
    }

    @NonNull
    private static String openLocalFile(@NonNull Context context, @NonNull ResourceFile resource) {
        String error = "";
        if (resource.getType().equals(ResourceType.URL)) {
            Intent openIntent = BrowserActivity.getStartIntent(context, resource.getUrl());
            // NEW_TASK lets the browser start from a context that is not an Activity, such as the
            // application.
            openIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(openIntent);
        } else {
            Uri fileUri = FileUtil.getUriForFile(context, resource.getLocalFile());
            switch (resource.getType()) {
                case IMAGE:
                    error = startIntent(context, IntentUtil.getImageOpenIntent(fileUri));
                    break;
                case VIDEO:
                    error = startIntent(context, IntentUtil.getVideoOpenIntent(fileUri, resource.getMimeType()));
                    break;
                case AUDIO:
                    error = startIntent(context, IntentUtil.getAudioOpenIntent(fileUri, resource.getMimeType()));
                    break;
                case PDF:
                    error = startIntent(context, IntentUtil.getPdfOpenIntent(fileUri));
                    break;
                // Any other type starts nothing and returns the empty string.
                default:
                    break;
            }
        }
        return error;
    }

    @NonNull
    private static String startIntent(@NonNull Context context, @NonNull Intent intent) {
        final PackageManager packageManager = context.getPackageManager();
        // The intent is started only when some activity resolves it, which avoids
        // ActivityNotFoundException; otherwise the generic open error is returned.
        if (intent.resolveActivity(packageManager) != null) {
            context.startActivity(intent);
            return "";
        }
        return context.getString(R.string.resource_open_error);
    }

    private static void addExpandedFolders(@NonNull List<ResourceViewModel> items,
                                           @NonNull LinkedList<ResourceViewModel> foldersToExpand,
                                           boolean isFirstLevel) {
        for (ResourceViewModel item : items) {
            if (item instanceof FolderViewModel) {
                FolderViewModel folder = (FolderViewModel) item;
                List<ResourceViewModel> subItems = folder.getSubItems();
                // Empty folders are neither expanded nor descended into, and files are skipped.
                if (!subItems.isEmpty()) {
                    addExpandedFolders(subItems, foldersToExpand, false);
                    // The folder is added at the front after its subtree has been collected, so it
                    // comes before every folder found inside it.
                    foldersToExpand.addFirst(folder);
                    // On the top level only the first folder with content is handled; deeper
                    // levels include every non-empty subfolder.
                    if (isFirstLevel) {
                        break;
                    }
                }
            }
        }
    }
}
