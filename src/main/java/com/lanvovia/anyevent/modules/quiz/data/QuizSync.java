/*
 * Downloads a conference's quiz data for one module from the server, page by page, and writes it
 * to the local quiz repository; it also uploads finished local results. Each process method
 * requests pages of PAGE_SIZE and follows each page's next URL until it is null. It splits every
 * page into chunks of DB_INSERT_BATCH_SIZE and submits one Runnable per chunk to a fixed thread
 * pool sized to the processor count. After every maxProcessers pages, and once more after the last
 * page, it waits for the pending tasks, and it shuts the pool down in a finally block. Quiz
 * descriptions and question text go through image caching and deep-link rewriting before they are
 * saved.
 */
package com.lanvovia.anyevent.modules.quiz.data;

import android.content.Context;
import android.support.annotation.NonNull;

import com.lanvovia.anyevent.AnyEventApplication;
import com.lanvovia.anyevent.data.model.Conference;
import com.lanvovia.anyevent.data.model.Module;
import com.lanvovia.anyevent.modules.base.domain.DataTypeDomain;
import com.lanvovia.anyevent.modules.cacheimages.data.CacheImageSync;
import com.lanvovia.anyevent.modules.cacheimages.domain.CacheImageDomain;
import com.lanvovia.anyevent.modules.quiz.data.mapper.QuizRemoteMapper;
import com.lanvovia.anyevent.modules.quiz.domain.QuizAnswerDomain;
import com.lanvovia.anyevent.modules.quiz.domain.QuizDomain;
import com.lanvovia.anyevent.modules.quiz.domain.QuizModuleDomain;
import com.lanvovia.anyevent.modules.quiz.domain.QuizQuestionDomain;
import com.lanvovia.anyevent.modules.quiz.domain.QuizRepository;
import com.lanvovia.anyevent.modules.quiz.domain.QuizResultDomain;
import com.lanvovia.anyevent.sync.ConferenceChangesDownloader;
import com.lanvovia.anyevent.sync.SyncParameter;
import com.lanvovia.anyevent.sync.UploadSyncParameter;
import com.lanvovia.anyevent.util.DeepLinks;
import com.lanvovia.anyevent.util.NetworkUtil;
import com.lanvovia.anyevent.util.TimberTimingLogger;
import com.syrerel.api.QuizzesModulesApi;
import com.syrerel.api.models.NewQuizResult;
import com.syrerel.api.models.Quiz;
import com.syrerel.api.models.QuizAnswer;
import com.syrerel.api.models.QuizAnswerList;
import com.syrerel.api.models.QuizList;
import com.syrerel.api.models.QuizQuestion;
import com.syrerel.api.models.QuizQuestionList;
import com.syrerel.api.models.QuizResult;
import com.syrerel.api.models.QuizResultList;
import com.syrerel.api.models.QuizResultWithAnswers;
import com.syrerel.api.models.UUIDList;

import io.reactivex.Single;
import io.reactivex.exceptions.Exceptions;
import io.requery.sql.EntityDataStore;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.IterableUtils;
import org.apache.commons.collections4.ListUtils;

import timber.log.Timber;

/**
 * Holds only static methods, and the private constructor blocks instances; each sync method gets
 * its context, API client, conference and module from the parameter it is passed.
 */
public final class QuizSync {

    /**
     * Tag given to every TimberTimingLogger created here, so the timing splits of all sync steps
     * are logged under one name.
     */
    private static final String TAG = "QuizSync";

    /**
     * Number of items requested per page on each list call; a module with 2500 quizzes takes three
     * requests, of 999, 999 and 502 items.
     */
    private static final long PAGE_SIZE = 999L;

    /**
     * Largest number of items written by one pool task; a full page of 999 becomes two chunks, of
     * 500 and 499.
     */
    private static final int DB_INSERT_BATCH_SIZE = 500;

    private QuizSync() {
    }

    /**
     * Stores the module in the quiz repository, using its id as both identifiers of the
     * QuizModuleDomain and taking its name from the server's copy, then upserts the server's copy
     * into the Module table.
     */
    public static void processQuizModule(@NonNull SyncParameter syncParameter) {
        Module module = syncParameter.getModule();
        // Without a module there is nothing to save, so neither the repository nor the Module
        // table is touched.
        if (module == null) return;

        final Long moduleId = module.getId();
        // Finds the server module with the same id; that copy, not the local one, supplies the
        // name and every column written by upsertQuizBaseModule.
        final Module moduleRemote = IterableUtils.find(syncParameter.getServerModules(), remote -> remote.getId().equals(moduleId));

        final QuizModuleDomain quizModuleDomain = new QuizModuleDomain(moduleId, moduleId, moduleRemote.getName());
        AnyEventApplication.get(syncParameter.getContext()).getComponent().baseQuizRepository().saveModule(quizModuleDomain);

        upsertQuizBaseModule(syncParameter.getStore(), moduleRemote);

        Timber.d("Save %d Quiz module", moduleId);
    }

    /**
     * Loads every quiz of the module and saves them in parallel chunks; there are no syncFrom or
     * syncTo bounds here, so each run requests the module's full quiz list.
     */
    public static void processQuiz(@NonNull SyncParameter syncParameter) throws IOException {
        TimberTimingLogger timingLogger = new TimberTimingLogger(TAG, "processQuiz");
        final Conference conference = syncParameter.getConference();

        Module module = syncParameter.getModule();
        if (module == null) return;
        final Long moduleId = module.getId();
        final QuizRepository repository = AnyEventApplication.get(syncParameter.getContext()).getComponent().baseQuizRepository();

        final QuizzesModulesApi quizzesModulesApi = syncParameter.getApiClient().createService(QuizzesModulesApi.class);

        // A null URL makes the first call fetch the first page; after that, each response's next
        // URL selects the following page.
        String nextListUrl = null;

        List<Future<?>> futureList = new ArrayList<>();

        // Counts the pages loaded, so the loop can pause after every maxProcessers pages.
        int i = 0;
        int maxProcessers = Runtime.getRuntime().availableProcessors();
        // One pool per call, sized to the processor count; it is shut down in the finally block
        // below whether the loop ends normally or throws.
        ExecutorService executorService = Executors.newFixedThreadPool(maxProcessers);
        try {
            do {
                i++;
                QuizList quizList = NetworkUtil.load(quizzesModulesApi.getQuizzezList(conference.getId(), moduleId, nextListUrl, PAGE_SIZE));
                List<Quiz> quizResults = quizList.getResults();
                timingLogger.addSplit("loaded " + quizResults.size());
                nextListUrl = quizList.getNext();
                // An empty page gives no chunks, so nothing is submitted for it, but the loop
                // still follows its next URL.
                List<List<Quiz>> partitionList = ListUtils.partition(quizResults, DB_INSERT_BATCH_SIZE);
                for (List<Quiz> quizzes : partitionList) {
                    // saveQuizList only builds the Runnable; the mapping, HTML processing and
                    // database write happen later on a pool thread.
                    futureList.add(executorService.submit(saveQuizList(syncParameter, repository, quizzes)));
                }

                // With 4 processors this waits after pages 4, 8, 12 and so on, until every
                // submitted chunk has been written, then clears the list so that only the futures
                // of later pages are awaited.
                if (i % maxProcessers == 0) {
                    ConferenceChangesDownloader.await(futureList);
                    futureList.clear();
                }

                timingLogger.addSplit("offload to executor; batch size=" + partitionList.size());
            } while (nextListUrl != null);

            // Waits for the chunks of the last, incomplete round of pages, so the method returns
            // only after all writes are done.
            ConferenceChangesDownloader.await(futureList);
        } finally {
            // shutdown accepts no new tasks but lets tasks already queued run to completion.
            executorService.shutdown();
        }

        timingLogger.addSplit("inserted");
        timingLogger.dumpToLog();
    }

    /**
     * Loads the questions of the module that fall within the syncFrom and syncTo window and saves
     * them, with their choices, in parallel chunks, following the same page, chunk and wait scheme
     * as processQuiz.
     */
    public static void processQuizQuestion(@NonNull SyncParameter syncParameter) throws IOException {
        TimberTimingLogger timingLogger = new TimberTimingLogger(TAG, "processQuizQuestion");
        final Conference conference = syncParameter.getConference();

        Module module = syncParameter.getModule();
        if (module == null) return;
        final Long moduleId = module.getId();
        final QuizRepository repository = AnyEventApplication.get(syncParameter.getContext()).getComponent().baseQuizRepository();

        final QuizzesModulesApi quizzesModulesApi = syncParameter.getApiClient().createService(QuizzesModulesApi.class);

        String nextListUrl = null;

        // Both bounds are passed to every page request together with the page URL.
        String syncFrom = syncParameter.getSyncFrom();
        String syncTo = syncParameter.getSyncTo();

        List<Future<?>> futureList = new ArrayList<>();

        int i = 0;
        int maxProcessers = Runtime.getRuntime().availableProcessors();
        ExecutorService executorService = Executors.newFixedThreadPool(maxProcessers);
        try {
            do {
                i++;
                QuizQuestionList body = NetworkUtil.load(quizzesModulesApi.getQuizQuestionsList(conference.getId(), moduleId, syncTo, nextListUrl, PAGE_SIZE, syncFrom));
                List<QuizQuestion> quizQuestionList = body.getResults();
                timingLogger.addSplit("loaded " + quizQuestionList.size());
                nextListUrl = body.getNext();

                List<List<QuizQuestion>> partitionList = ListUtils.partition(quizQuestionList, DB_INSERT_BATCH_SIZE);
                for (List<QuizQuestion> quizQuestions : partitionList) {
                    // Each chunk's Runnable rewrites question HTML before saving, so that work
                    // also runs on the pool threads.
                    futureList.add(executorService.submit(saveQuizQuestions(syncParameter, repository, quizQuestions)));
                }

                if (i % maxProcessers == 0) {
                    ConferenceChangesDownloader.await(futureList);
                    futureList.clear();
                }

                timingLogger.addSplit("offload to executor; batch size=" + partitionList.size());
            } while (nextListUrl != null);

            ConferenceChangesDownloader.await(futureList);
        } finally {
            executorService.shutdown();
        }

        timingLogger.addSplit("inserted");
        timingLogger.dumpToLog();
    }

    /**
     * Loads the ids of questions deleted within the syncFrom and syncTo window and removes them
     * locally in chunks of up to 500 ids, using the same page and wait scheme as the other
     * loaders.
     */
    public static void processDeletedQuizQuestion(@NonNull SyncParameter syncParameter) throws IOException {
        TimberTimingLogger timingLogger = new TimberTimingLogger(TAG, "processDeletedQuizQuestion");
        final Long conferenceId = syncParameter.getConference().getId();

        final Long moduleId = syncParameter.getModule().getId();
        final QuizRepository repository = AnyEventApplication.get(syncParameter.getContext()).getComponent().baseQuizRepository();

        final QuizzesModulesApi quizzesModulesApi = syncParameter.getApiClient().createService(QuizzesModulesApi.class);

        String nextListUrl = null;

        String syncFrom = syncParameter.getSyncFrom();
        String syncTo = syncParameter.getSyncTo();

        List<Future<?>> futureList = new ArrayList<>();

        int i = 0;
        int maxProcessers = Runtime.getRuntime().availableProcessors();
        ExecutorService executorService = Executors.newFixedThreadPool(maxProcessers);
        try {
            do {
                i++;
                UUIDList body = NetworkUtil.load(quizzesModulesApi.getDeletedQuizQuestionsList(conferenceId, moduleId, syncTo, nextListUrl, PAGE_SIZE, syncFrom));
                List<String> quizQuestionList = body.getResults();
                timingLogger.addSplit("loaded " + quizQuestionList.size());
                nextListUrl = body.getNext();

                List<List<String>> partitionList = ListUtils.partition(quizQuestionList, DB_INSERT_BATCH_SIZE);
                for (List<String> quizQuestions : partitionList) {
                    // Each task deletes one chunk of ids; the tasks are independent, so their
                    // order does not matter.
                    futureList.add(executorService.submit(deleteQuizQuestions(repository, quizQuestions)));
                }

                if (i % maxProcessers == 0) {
                    ConferenceChangesDownloader.await(futureList);
                    futureList.clear();
                }

                timingLogger.addSplit("offload to executor; batch size=" + partitionList.size());
            } while (nextListUrl != null);

            ConferenceChangesDownloader.await(futureList);
        } finally {
            executorService.shutdown();
        }

        timingLogger.addSplit("inserted");
        timingLogger.dumpToLog();
    }

    /**
     * Saves the results changed between syncFrom and syncTo. After a full sync (no syncFrom) it
     * deletes the local results of the module that were not among them.
     */
    public static void processQuizResult(@NonNull SyncParameter syncParameter) throws IOException {
        TimberTimingLogger timingLogger = new TimberTimingLogger(TAG, "processQuizResult");
        final Conference conference = syncParameter.getConference();

        Module module = syncParameter.getModule();
        if (module == null) return;
        final Long moduleId = module.getId();
        final QuizRepository repository = AnyEventApplication.get(syncParameter.getContext()).getComponent().baseQuizRepository();

        final QuizzesModulesApi quizzesModulesApi = syncParameter.getApiClient().createService(QuizzesModulesApi.class);

        String nextListUrl = null;

        String syncFrom = syncParameter.getSyncFrom();
        String syncTo = syncParameter.getSyncTo();

        List<Future<?>> futureList = new ArrayList<>();

        int i = 0;
        int maxProcessers = Runtime.getRuntime().availableProcessors();
        ExecutorService executorService = Executors.newFixedThreadPool(maxProcessers);
        // Collects every mapped result of every page; it is filled only on the calling thread and
        // read after the last await to find stale local rows.
        final List<QuizResultDomain> savedResults = new ArrayList<>();
        try {
            do {
                i++;
                QuizResultList body = NetworkUtil.load(quizzesModulesApi.getQuizResultList(conference.getId(), moduleId, syncTo, nextListUrl, PAGE_SIZE, syncFrom));
                List<QuizResult> quizResultList = body.getResults();
                timingLogger.addSplit("loaded " + quizResultList.size());
                nextListUrl = body.getNext();

                List<List<QuizResult>> partitionList = ListUtils.partition(quizResultList, DB_INSERT_BATCH_SIZE);
                for (List<QuizResult> quizResults : partitionList) {
                    // Mapping is done here, before the task is submitted, so savedResults gets the
                    // exact objects the task will save and no pool thread touches the list.
                    final List<QuizResultDomain> quizResultDomains = QuizRemoteMapper.mapQuizResultList(quizResults, moduleId);
                    savedResults.addAll(quizResultDomains);
                    futureList.add(executorService.submit(() -> repository.saveQuizResults(quizResultDomains)));
                }

                if (i % maxProcessers == 0) {
                    ConferenceChangesDownloader.await(futureList);
                    futureList.clear();
                }

                timingLogger.addSplit("offload to executor; batch size=" + partitionList.size());
            } while (nextListUrl != null);

            // All saves must finish before the module's local results are read below, so that the
            // query sees the rows written by this sync.
            ConferenceChangesDownloader.await(futureList);

            // Local results of this module that the server no longer returns are removed. Only a
            // full sync returns every result; an incremental one returns just the changed ones.
            Single<List<QuizResultDomain>> deleted = repository.getQuizResultByModule(moduleId.longValue());
            // Keeps the local results for which no equal element appears in savedResults,
            // according to QuizResultDomain's equals; with local A, B and C and a server response
            // of A and C, only B remains.
            ArrayList<QuizResultDomain> quizResultDomains = (ArrayList) CollectionUtils.removeAll(deleted.blockingGet(), savedResults);

            // The condition is checked only after the query, so an incremental sync still reads
            // the local results but deletes nothing.
            if (syncFrom == null && !quizResultDomains.isEmpty()) {
                // Only the ids of the stale results are sent to the repository for deletion.
                ArrayList<String> deletedIds = (ArrayList<String>) CollectionUtils.collect(quizResultDomains, QuizResultDomain::getId);
                repository.deleteQuizResults(deletedIds);
            }
        } finally {
            executorService.shutdown();
        }

        timingLogger.addSplit("inserted");
        timingLogger.dumpToLog();
    }

    /**
     * Loads the answers within the syncFrom and syncTo window and saves them in parallel chunks,
     * following the same page, chunk and wait scheme as processQuiz.
     */
    public static void processQuizAnswer(@NonNull SyncParameter syncParameter) throws IOException {
        TimberTimingLogger timingLogger = new TimberTimingLogger(TAG, "processQuizAnswers");
        final Conference conference = syncParameter.getConference();

        final Long moduleId = syncParameter.getModule().getId();
        final QuizRepository repository = AnyEventApplication.get(syncParameter.getContext()).getComponent().baseQuizRepository();

        final QuizzesModulesApi quizzesModulesApi = syncParameter.getApiClient().createService(QuizzesModulesApi.class);

        String nextListUrl = null;

        String syncFrom = syncParameter.getSyncFrom();
        String syncTo = syncParameter.getSyncTo();

        List<Future<?>> futureList = new ArrayList<>();

        int i = 0;
        int maxProcessers = Runtime.getRuntime().availableProcessors();
        ExecutorService executorService = Executors.newFixedThreadPool(maxProcessers);
        try {
            do {
                i++;
                QuizAnswerList body = NetworkUtil.load(quizzesModulesApi.getQuizAnswerList(conference.getId(), moduleId, syncTo, nextListUrl, PAGE_SIZE, syncFrom));
                List<QuizAnswer> quizAnswerList = body.getResults();
                timingLogger.addSplit("loaded " + quizAnswerList.size());
                nextListUrl = body.getNext();

                List<List<QuizAnswer>> partitionList = ListUtils.partition(quizAnswerList, DB_INSERT_BATCH_SIZE);
                for (List<QuizAnswer> quizAnswers : partitionList) {
                    // The chunk is mapped to domain answers inside its task, on a pool thread.
                    futureList.add(executorService.submit(saveQuizAnswers(repository, quizAnswers)));
                }

                if (i % maxProcessers == 0) {
                    ConferenceChangesDownloader.await(futureList);
                    futureList.clear();
                }

                timingLogger.addSplit("offload to executor; batch size=" + partitionList.size());
            } while (nextListUrl != null);

            ConferenceChangesDownloader.await(futureList);
        } finally {
            executorService.shutdown();
        }

        timingLogger.addSplit("inserted");
        timingLogger.dumpToLog();
    }

    /**
     * Sends each local result of the current attendee whose status is DONE to the server, one
     * request per result, and marks each accepted one as COMPLETED locally.
     */
    public static void uploadChanges(@NonNull Context context, @NonNull UploadSyncParameter syncParameter) {
        final Long conferenceId = syncParameter.getConference().getId();
        final QuizRepository repository = AnyEventApplication.get(context).getComponent().baseQuizRepository();
        final QuizzesModulesApi quizzesModulesApi = syncParameter.getApiClient().createService(QuizzesModulesApi.class);

        // Every query here blocks until it has a value, so this method must run off the main
        // thread.
        List<QuizResultDomain> quizResultDomains = repository.getResultById(syncParameter.getCurrentAttendeeId()).toObservable()
                .flatMapIterable(resultDomains -> resultDomains)
                .filter(quizResultDomain -> quizResultDomain.getStatus() == QuizResultDomain.Status.DONE)
                .toList().blockingGet();

        for (QuizResultDomain domain : quizResultDomains) {
            // The quiz supplies the module id, which the submit URL and the group deep link both
            // need.
            QuizDomain quizDomain = repository.getQuizById(domain.getQuizId()).blockingGet();
            long moduleId = quizDomain.getModuleId();

            NewQuizResult newQuizResult = new NewQuizResult();
            final String quizResultId = domain.getId();
            newQuizResult.setId(quizResultId);
            newQuizResult.setQuiz(domain.getQuizId());
            newQuizResult.setStatus(NewQuizResult.StatusEnum.COMPLETED);
            newQuizResult.setDeepLink(domain.getDeepLink());
            // DEFAULT_GROUP is sent to the server as no group; any other group id is sent
            // unchanged.
            newQuizResult.setGroup("DEFAULT_GROUP".equals(domain.getGroupId()) ? null : domain.getGroupId());

            // This replaces the link set just above: the default group gets none, and any other
            // group gets a path built from its ids; conference 7, module 3 and group g1 give
            // /conference/7/module/3/group/g1/.
            if ("DEFAULT_GROUP".equals(domain.getGroupId())) {
                newQuizResult.setDeepLink(null);
            } else {
                String deepLink = "/conference/" + conferenceId + "/module/" + moduleId + "/group/" + domain.getGroupId() + "/";
                newQuizResult.setDeepLink(deepLink);
            }

            // Attaches the answers stored under this result's id, mapped to the API model.
            List<QuizAnswerDomain> answersOnQuestion = repository.getAnswersOnQuestion(quizResultId).blockingGet();
            newQuizResult.setAnswers(QuizRemoteMapper.mapQuizAnswerDomainList(answersOnQuestion));

            try {
                QuizResultWithAnswers quizResultWithAnswers = NetworkUtil.load(quizzesModulesApi.submitQuizResults(conferenceId, Long.valueOf(moduleId), newQuizResult));
                // Only a successful submit changes the status, and since the filter above keeps
                // only DONE results, this result is not sent again by later uploads.
                domain.setStatus(QuizResultDomain.Status.COMPLETED);
                repository.saveQuizResults(Collections.singletonList(domain));
            } catch (Exception e) {
                // Results rejected with 403 or 400 are skipped
                if (!NetworkUtil.isErrorWithHttpCode(HttpURLConnection.HTTP_FORBIDDEN, e)
                        && !NetworkUtil.isErrorWithHttpCode(HttpURLConnection.HTTP_BAD_REQUEST, e)) {
                    // Any other error is rethrown unchecked and ends the loop; results not yet
                    // sent stay DONE and are picked up again by a later upload. A result rejected
                    // with 403 or 400 also stays DONE, so it is sent again next time.
                    throw Exceptions.propagate(e);
                }
            }
        }
    }

    /**
     * Builds the task for one chunk of questions: it maps them, rewrites each question's HTML
     * through image caching and then deep-link processing, and saves the chunk with its choices in
     * a single repository call.
     */
    @NonNull
    private static Runnable saveQuizQuestions(@NonNull SyncParameter syncParameter,
                                              @NonNull QuizRepository repository,
                                              @NonNull List<QuizQuestion> quizQuestions) {
        return () -> {
            List<QuizQuestionDomain> domains = QuizRemoteMapper.mapQuizQuestionList(quizQuestions);
            for (QuizQuestionDomain questionDomain : domains) {
                Module module = syncParameter.getModule();
                // With no module the cache entity cannot be built, so the question text is saved
                // without rewriting.
                if (module != null) {
                    CacheImageDomain.EntityInfo entityInfo = new CacheImageDomain.EntityInfo(syncParameter.getConference().getId(), module.getId(), DataTypeDomain.QUIZ_QUESTION, questionDomain.getId());
                    String questionDescription = CacheImageSync.processHtml(syncParameter.getContext(), questionDomain.getQuestion(), entityInfo);
                    questionDomain.setQuestion(DeepLinks.processHtml(questionDescription));
                }
            }
            // The whole chunk is written after the loop, so the saved text is always the processed
            // version wherever a module was present.
            repository.saveQuizQuestionsWithChoices(domains);
        };
    }

    /**
     * Builds the task that deletes one chunk of question ids; the list passed in is the one the
     * task uses when it runs.
     */
    @NonNull
    private static Runnable deleteQuizQuestions(@NonNull QuizRepository repository,
                                                @NonNull List<String> quizQuestionsIds) {
        return () -> repository.deleteQuizQuestions(quizQuestionsIds);
    }

    /**
     * Builds the task that maps one chunk of remote answers and saves them; the mapping runs on
     * the pool thread, not at submit time.
     */
    @NonNull
    private static Runnable saveQuizAnswers(@NonNull QuizRepository repository,
                                              @NonNull List<QuizAnswer> results) {
        return () -> repository.saveQuizAnswers(QuizRemoteMapper.mapQuizAnswerList(results));
    }

    /**
     * Builds the task for one chunk of quizzes: it maps them, rewrites each description through
     * image caching, keyed by conference, module, QUIZ type and quiz id, and then deep-link
     * processing, and saves the chunk in one call.
     */
    @NonNull
    private static Runnable saveQuizList(@NonNull SyncParameter syncParameter, @NonNull QuizRepository repository, @NonNull List<Quiz> remote) {
        return () -> {
            List<QuizDomain> domains = QuizRemoteMapper.mapQuizList(remote);
            for (QuizDomain quizDomain : domains) {
                CacheImageDomain.EntityInfo entityInfo = new CacheImageDomain.EntityInfo(syncParameter.getConference().getId(), syncParameter.getModule().getId(), DataTypeDomain.QUIZ, quizDomain.getId());
                String description = CacheImageSync.processHtml(syncParameter.getContext(), quizDomain.getDescription(), entityInfo);
                quizDomain.setDescription(DeepLinks.processHtml(description));
            }

            // The quiz description that is stored is the rewritten one, not the HTML the server
            // sent.
            repository.saveQuizzes(domains);
        };
    }

    /**
     * Writes the module row by trying an insert first; any exception from the insert, not only a
     * key clash, leads to the update branch.
     */
    private static void upsertQuizBaseModule(@NonNull EntityDataStore<Object> store, @NonNull Module module) {
        try {
            // The insert sets PARENT_ID as the update does, so a freshly inserted row keeps its
            // parent.
            store
                    .insert(Module.class)
                    .value(Module.ID, module.getId())
                    .value(Module.CONFERENCE_ID, module.getConference().getId())
                    .value(Module.TYPE, module.getType())
                    .value(Module.ICON, module.getIcon())
                    .value(Module.NAME, module.getName())
                    .value(Module.ORDER, module.getOrder())
                    .value(Module.IS_ACTIVE, module.isIsActive())
                    .value(Module.VISIBLE, module.isVisible())
                    .value(Module.UPDATED, module.isUpdated())
                    .value(Module.CREATED, module.getCreated())
                    .value(Module.MODIFIED, module.getModified())
                    .value(Module.DELETED, module.getDeleted())
                    .value(Module.PARENT_ID, module.getParent() == null ? null : module.getParent().getId())
                    .get();
        } catch (Exception e) {
            // Insert failed, so the module already exists and is updated instead
            store
                    .update(Module.class)
                    .set(Module.CONFERENCE_ID, module.getConference().getId())
                    .set(Module.TYPE, module.getType())
                    .set(Module.ICON, module.getIcon())
                    .set(Module.NAME, module.getName())
                    .set(Module.ORDER, module.getOrder())
                    .set(Module.IS_ACTIVE, module.isIsActive())
                    .set(Module.VISIBLE, module.isVisible())
                    .set(Module.UPDATED, module.isUpdated())
                    .set(Module.CREATED, module.getCreated())
                    .set(Module.MODIFIED, module.getModified())
                    .set(Module.DELETED, module.getDeleted())
                    .set(Module.PARENT_ID, module.getParent() == null ? null : module.getParent().getId())
                    .where(Module.ID.eq(module.getId()))
                    .get()
                    .value();
        }
    }

}
