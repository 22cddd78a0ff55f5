/*
 * A background job that brings the image cache up to date for every conference, downloading images
 * that have no local copy and removing expired ones. The static run method reuses a pending
 * request for the class tag if one exists and otherwise schedules an immediate one. onRunJob walks
 * each conference's image records and dispatches on status: EXPIRED records go to repository
 * deletion, NOT_LOADED ones are downloaded, and LOADED ones are left alone. After a download the
 * record is saved as LOADED, and the owning info module, quiz or quiz question has its HTML
 * rewritten so matching img tags point at the local file. The work runs on the job thread through
 * blockingGet calls and a synchronous HTTP call.
 */
package com.lanvovia.anyevent.modules.cacheimages.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.lanvovia.anyevent.AnyEventApplication;
import com.lanvovia.anyevent.data.DataManager;
import com.lanvovia.anyevent.data.model.Conference;
import com.lanvovia.anyevent.data.model.InfoModule;
import com.lanvovia.anyevent.injection.component.ApplicationComponent;
import com.lanvovia.anyevent.modules.base.domain.DataTypeDomain;
import com.lanvovia.anyevent.modules.cacheimages.domain.CacheImageDomain;
import com.lanvovia.anyevent.modules.cacheimages.domain.CacheImageRepository;
import com.lanvovia.anyevent.modules.quiz.domain.QuizDomain;
import com.lanvovia.anyevent.modules.quiz.domain.QuizQuestionDomain;
import com.lanvovia.anyevent.modules.quiz.domain.QuizRepository;
import com.lanvovia.anyevent.util.FileUtil;
import com.evernote.android.job.Job;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobRequest;

import io.requery.sql.EntityDataStore;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.commons.io.FileUtils;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

import timber.log.Timber;

public class CacheImagesJob extends Job {
    public static final String TAG = "com.lanvovia.anyevent.modules.cacheimages.data.CacheImagesJob";

    /**
     * Returns a job id either way, so a second call while a request is still pending returns that
     * request's id instead of scheduling a duplicate.
     */
    public static int run() {
        Set<JobRequest> requests = JobManager.instance().getAllJobRequestsForTag(TAG);
        if(!requests.isEmpty()) {
            // If several requests share the tag, the one returned is whichever the set's iterator
            // yields first.
            JobRequest request = requests.iterator().next();
            return request.getJobId();
        } else {
            return new JobRequest.Builder(TAG).startNow().build().schedule();
        }
    }

    @Override
    @NonNull
    protected Job.Result onRunJob(@NonNull Params params) {
        ApplicationComponent component = AnyEventApplication.get(getContext()).getComponent();
        DataManager dataManager = component.dataManager();
        CacheImageRepository repository = component.cacheImageRepository();
        // Conferences and their images are loaded synchronously, one conference at a time.
        List<Conference> conferences = dataManager.getConferences().blockingGet();
        for (Conference conference : conferences) {
            List<CacheImageDomain> images = repository
                    .getImagesByConference(conference.getId()).toList().blockingGet();
            for (CacheImageDomain image : images) {
                processImage(image);
            }
        }

        // SUCCESS is reported even when downloads fail; a failed image keeps its NOT_LOADED status
        // and is attempted again on the next run.
        return Job.Result.SUCCESS;
    }

    private void processImage(@NonNull CacheImageDomain image) {
        // LOADED records match neither branch and need no work.
        CacheImageDomain.Status status = image.getStatus();
        if (status.equals(CacheImageDomain.Status.EXPIRED)) {
            processExpiredImage(image);
        } else if (status.equals(CacheImageDomain.Status.NOT_LOADED)) {
            processNotLoadedImage(image);
        }
    }

    private void processNotLoadedImage(@NonNull CacheImageDomain image) {
        String remoteUri = image.getRemoteUri();
        // null covers every failure: no target file, an unsuccessful HTTP response or an
        // IOException.
        File file = downloadFile(remoteUri);
        if (file == null) {
            Timber.w("Skip cache image download: cannot get file uri: %s", remoteUri);
        } else {
            String localUri = file.getAbsolutePath();
            // The absolute path is stored as the local URI that deletion and HTML rewriting later
            // read.
            image.setLocalUri(localUri);

            if (image.getStatus().equals(CacheImageDomain.Status.EXPIRED)) {
                processExpiredImage(image);
            } else {
                image.setStatus(CacheImageDomain.Status.LOADED);

                ApplicationComponent component = AnyEventApplication.get(getContext()).getComponent();
                CacheImageRepository imageRepository = component.cacheImageRepository();
                // The record is saved as LOADED before any owning HTML is changed.
                imageRepository.saveImage(image);

                // Point the owning entity's HTML at the downloaded local copy
                CacheImageDomain.EntityInfo entityInfo = image.getEntityInfo();
                DataTypeDomain dataType = entityInfo.getDataType();
                QuizRepository quizRepository = component.baseQuizRepository();
                // Only these three data types have HTML rewritten; a record of any other type is
                // just saved.
                switch (dataType) {
                    case INFO_MODULE:
                        DataManager dataManager = component.dataManager();
                        EntityDataStore<Object> dataStore = component.dataStore();
                        // An info module is looked up by module id, while quizzes and questions
                        // use the entity id.
                        InfoModule infoModule = dataManager.getInfoModule(entityInfo.getModuleId())
                                .blockingGet();
                        String text = infoModule.getText();
                        text = updateImageInHtml(text, localUri, remoteUri);
                        infoModule.setText(text);
                        // upsert writes the changed module back through the requery data store.
                        dataStore.upsert(infoModule);
                        break;
                    case QUIZ:
                        QuizDomain quiz = quizRepository.getQuizById(entityInfo.getEntityId()).blockingGet();
                        String description = quiz.getDescription();
                        description = updateImageInHtml(description, localUri, remoteUri);
                        quiz.setDescription(description);
                        // The quiz repository saves in batches, so the single quiz is wrapped in a
                        // one-element list.
                        quizRepository.saveQuizzes(Collections.singletonList(quiz));
                        break;
                    case QUIZ_QUESTION:
                        QuizQuestionDomain question = quizRepository
                                .getQuizQuestionById(entityInfo.getEntityId()).blockingGet();
                        String questionStr = question.getQuestion();
                        questionStr = updateImageInHtml(questionStr, localUri, remoteUri);
                        question.setQuestion(questionStr);
                        quizRepository.saveQuizQuestions(Collections.singletonList(question));
                        break;
                }
            }
        }
    }

    private void processExpiredImage(@NonNull CacheImageDomain image) {
        ApplicationComponent component = AnyEventApplication.get(getContext()).getComponent();
        // Repository deletion removes the local file first and drops the record only if the file
        // is gone, so an image whose file cannot be removed stays EXPIRED for the next run.
        component.cacheImageRepository().deleteImage(image);
    }

    @Nullable
    private File downloadFile(@NonNull String url) {
        // A null target file skips the download and returns null; an existing file is returned as
        // it is, without any request.
        File file = FileUtil.getFile(getContext(), "jpg");
        if ((file != null) && !file.exists()) {
            OkHttpClient client = new OkHttpClient();
            Request request = new Request.Builder().url(url).build();
            try {
                Response response = client.newCall(request).execute();
                // An unsuccessful response is closed and nothing is written to the file.
                if (!response.isSuccessful()) {
                    response.close();
                    return null;
                }

                FileUtils.copyInputStreamToFile(response.body().byteStream(), file);
            } catch (IOException e) {
                // The error is logged and null is returned, so the caller treats it like any other
                // failed download.
                Timber.e(e);
                return null;
            }
        }
        return file;
    }

    @NonNull
    private String updateImageInHtml(@NonNull String text, @NonNull String localUri,
                                     @NonNull String remoteUri) {
        Document document = Jsoup.parseBodyFragment(text);
        // The selector matches only img tags whose src equals the remote URI exactly; for example,
        // a.jpg gives img[src="a.jpg"], and every match gets the local file's URI.
        document.select(String.format("img[src=\"%s\"]", remoteUri))
                .attr("src", FileUtil.getUriForFile(getContext(), localUri).toString());
        // The full outerHtml is returned, so the stored text gains the html, head and body
        // wrappers that Jsoup adds.
        return document.outerHtml();
    }
}
