/*
 * Loads the org chart around one attendee and turns attendees into row items for three stacked
 * lists. The top row is the supervisor's level, the center row is the attendee and its peers, and
 * the bottom row is the attendee's subordinates. loadChartData fills all three rows for a starting
 * attendee; loadParentsOf and loadChildrenOf refill the top or bottom row from a tapped item. Each
 * load first disposes the previous load of the same kind, then delivers its result to the attached
 * view on the main thread. Results are kept in size-bounded caches keyed by attendee id.
 * Per-attendee supervisor ids and child counts are memoized behind locks, because row building can
 * run on worker threads.
 */
package com.lanvovia.anyevent.ui.orgchart;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.LongSparseArray;
import android.util.LruCache;

import com.lanvovia.anyevent.data.DataManager;
import com.lanvovia.anyevent.data.model.Attendee;
import com.lanvovia.anyevent.data.model.AttendeesModule;
import com.lanvovia.anyevent.data.model.TextFieldValue;
import com.lanvovia.anyevent.ui.base.BaseRxPresenter;
import com.lanvovia.anyevent.util.TimberTimingLogger;
import com.tipmedcom.cony.mobile.R;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

import javax.inject.Inject;

class OrgChartPresenter extends BaseRxPresenter<OrgChartView> {

    private static final String TAG = "OrgChartPresenter";

    private final DataManager mDataManager;

    /**
     * Supervisor id per attendee id; nothing in this class removes entries, so they last as long
     * as the presenter.
     */
    private LongSparseArray<Long> mAttendeeParent = new LongSparseArray<>();
    /**
     * Subordinate count per attendee id, used for the badge; like the parent map, it is only ever
     * added to.
     */
    private LongSparseArray<Integer> mAttendeeSubitemsCount = new LongSparseArray<>();

    /**
     * Raw subordinate lists keyed by the supervisor's attendee id. It holds at most 50 entries and
     * evicts the least recently used first.
     */
    private LruCache<Long, List<Attendee>> mSubordinatesCache = new LruCache<>(50);

    /**
     * Bottom-row items keyed by the id of the attendee whose children they are.
     */
    private LruCache<Long, List<OrgChartItemViewModel>> mSubordinateViewModelCache = new LruCache<>(50);
    /**
     * Top-row items keyed by the id of the attendee whose upper level they show.
     */
    private LruCache<Long, List<OrgChartItemViewModel>> mSupervisorViewModelCache = new LruCache<>(50);
    /**
     * Center-row items keyed by the id of the attendee selected in that row.
     */
    private LruCache<Long, List<OrgChartItemViewModel>> mSublingsViewModelCache = new LruCache<>(50);

    /**
     * The module's top-level supervisors, fetched once by a blocking call and reused by every
     * later load that needs them.
     */
    private List<Attendee> mTopModuleSupervisors;

    private Disposable mLoadParentsDisposable;
    private Disposable mLoadChildrenDisposable;
    private Disposable mLoadChartDataDisposable;

    private String mFullNameFormat;

    /**
     * LongSparseArray is not thread-safe, so each map gets its own lock for when row building runs
     * on a worker thread.
     */
    private ReentrantLock mAttendeeParentLock = new ReentrantLock();
    private ReentrantLock mAttendeeSubitemsLock = new ReentrantLock();

    @Inject
    OrgChartPresenter(@NonNull Context context, @NonNull DataManager dataManager) {
        super(context);
        mDataManager = dataManager;
        mFullNameFormat = mContext.getString(R.string.orgchart_attendee_fullname_format);
    }

    void loadChildrenOf(@NonNull OrgChartItemViewModel viewModel) {
        // Disposing the earlier subscription stops a slower previous request from overwriting the
        // rows of this one.
        if (mLoadChildrenDisposable != null && !mLoadChildrenDisposable.isDisposed()) {
            mLoadChildrenDisposable.dispose();
        }

        if (isViewAttached()) {
            getMvpView().showLoadingProgress();
        }

        // Builds the bottom row from the tapped attendee's subordinates and reuses a cached list
        // when one exists. The tapped item's field and module ids are passed on, so the new rows
        // take their description from the same field.
        mLoadChildrenDisposable = mDataManager.getAttendee(viewModel.getAttendeeId())
                .flatMapSingle(attendee -> {
                            List<OrgChartItemViewModel> viewModels = mSubordinateViewModelCache.get(attendee.getId());

                            if (viewModels == null) {
                                viewModels = createViewModels(attendee.getSubordinates(), viewModel.getFieldId(),
                                        viewModel.getModuleId());
                                mSubordinateViewModelCache.put(attendee.getId(), viewModels);
                            }

                            return Single.just(viewModels);
                        }
                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(viewModels -> {
                    // The view may have detached while loading, so results are delivered only if
                    // it is still attached.
                    if (isViewAttached()) {
                        OrgChartView view = getMvpView();
                        view.hideLoadingProgress();

                        view.showAtBottom(viewModels);
                    }
                }, throwable -> {
                    if (isViewAttached()) {
                        getMvpView().showError(throwable.getMessage());
                    }
                });

        addDisposableToDispose(mLoadChildrenDisposable);
    }

    /**
     * Builds the top row for the tapped attendee. For an attendee A with supervisor B, whose own
     * supervisor is C, the row is C's subordinates: B and B's peers. If B has no supervisor, the
     * row is the module's top supervisors. If A has no supervisor, the row is empty.
     */
    void loadParentsOf(@NonNull OrgChartItemViewModel viewModel) {
        if (mLoadParentsDisposable != null && !mLoadParentsDisposable.isDisposed()) {
            mLoadParentsDisposable.dispose();
        }

        if (isViewAttached()) {
            getMvpView().showLoadingProgress();
        }

        mLoadParentsDisposable = mDataManager.getAttendee(viewModel.getAttendeeId())
                .flatMapSingle(attendee -> {
                    List<OrgChartItemViewModel> viewModels = mSupervisorViewModelCache.get(attendee.getId());

                    if (viewModels == null) {
                        Attendee supervisor = attendee.getSupervisor();
                        List<Attendee> grandSupervisorSubordinates = Collections.emptyList();

                        if (supervisor != null) {
                            Attendee grandSupervisor = supervisor.getSupervisor();

                            if (grandSupervisor != null) {
                                grandSupervisorSubordinates = mSubordinatesCache.get(grandSupervisor.getId());
                                if (grandSupervisorSubordinates == null) {
                                    grandSupervisorSubordinates = grandSupervisor.getSubordinates();
                                    mSubordinatesCache.put(grandSupervisor.getId(), grandSupervisorSubordinates);
                                }
                            } else {
                                // blockingGet waits on the current thread for the module lookup;
                                // the result is then kept for later calls.
                                if (mTopModuleSupervisors == null) {
                                    mTopModuleSupervisors = mDataManager.getTopSupervisors(attendee.getAttendeesModule())
                                            .blockingGet();
                                }

                                grandSupervisorSubordinates = mTopModuleSupervisors;
                            }
                        }

                        viewModels = createViewModels(grandSupervisorSubordinates, viewModel.getFieldId(), viewModel.getModuleId());
                        mSupervisorViewModelCache.put(attendee.getId(), viewModels);
                    }

                    return Single.just(viewModels);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(viewModels -> {
                    if (isViewAttached()) {
                        OrgChartView view = getMvpView();
                        view.hideLoadingProgress();

                        view.showAtTop(viewModels);
                    }
                }, throwable -> {
                    if (isViewAttached()) {
                        getMvpView().showError(throwable.getMessage());
                    }
                });

        addDisposableToDispose(mLoadParentsDisposable);
    }

    void loadChartData(long attendeeId, @Nullable Long fieldId) {
        if (isViewAttached()) {
            getMvpView().showLoadingProgress();
        }

        if (mLoadChartDataDisposable != null && !mLoadChartDataDisposable.isDisposed()) {
            mLoadChartDataDisposable.dispose();
        }

        mLoadChartDataDisposable = mDataManager.getAttendee(attendeeId)
                .flatMapSingle(attendee -> createViewModels(fieldId, attendee))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(viewModelGroups -> {
                    if (isViewAttached()) {
                        OrgChartView view = getMvpView();
                        view.hideLoadingProgress();

                        // The groups arrive in the order top, center, bottom, as the zip in
                        // createViewModels returns them.
                        view.showAtCenter(viewModelGroups.get(1));
                        view.showAtTop(viewModelGroups.get(0));
                        view.showAtBottom(viewModelGroups.get(2));

                    }
                }, throwable -> {
                    if (isViewAttached()) {
                        getMvpView().showError(throwable.getLocalizedMessage());
                    }
                });

        addDisposableToDispose(mLoadChartDataDisposable);
    }

    /**
     * Resolves the three rows for attendee and marks attendee as selected in the center row. It
     * returns a Single that emits them as one list, in the order top, center, bottom. Raw
     * subordinate lists come from mSubordinatesCache when available and are stored there
     * otherwise.
     */
    @NonNull
    private Single<List<List<OrgChartItemViewModel>>> createViewModels(@Nullable final Long fieldId,
                                                                       @NonNull final Attendee attendee) {
        TimberTimingLogger timingLogger = new TimberTimingLogger(TAG, "createViewModels");

        List<Attendee> bottomAttendees = mSubordinatesCache.get(attendee.getId());
        if (bottomAttendees == null) {
            bottomAttendees = attendee.getSubordinates();
            mSubordinatesCache.put(attendee.getId(), bottomAttendees);
        }

        timingLogger.addSplit("get bottomAttendees");


        final Attendee selfSupervisor = attendee.getSupervisor();

        final AttendeesModule attendeesModule = attendee.getAttendeesModule();

        List<Attendee> topAttendees;
        List<Attendee> centerAttendees;
        // With a supervisor, the center row is the supervisor's subordinates. The top row is the
        // grand-supervisor's subordinates, or the module's top supervisors when the supervisor has
        // no supervisor.
        if (selfSupervisor != null) {
            Attendee supervisorSupervisor = selfSupervisor.getSupervisor();
            if (supervisorSupervisor != null) {
                topAttendees = mSubordinatesCache.get(supervisorSupervisor.getId());
                if (topAttendees == null) {
                    topAttendees = supervisorSupervisor.getSubordinates();

                    mSubordinatesCache.put(supervisorSupervisor.getId(), topAttendees);
                }
                timingLogger.addSplit("get topAttendees");

            } else {
                if (mTopModuleSupervisors == null) {
                    mTopModuleSupervisors = mDataManager.getTopSupervisors(attendeesModule)
                            .blockingGet();
                }

                topAttendees = mTopModuleSupervisors;
                timingLogger.addSplit("get module topAttendees");
            }

            centerAttendees = mSubordinatesCache.get(selfSupervisor.getId());
            if (centerAttendees == null) {
                centerAttendees = selfSupervisor.getSubordinates();

                mSubordinatesCache.put(selfSupervisor.getId(), centerAttendees);
            }

            timingLogger.addSplit("get centerAttendees");

        } else {
            // A top-level attendee has nothing above it, so the top row is empty and the center
            // row is the module's top supervisors.
            topAttendees = Collections.emptyList();

            if (mTopModuleSupervisors == null) {
                mTopModuleSupervisors = mDataManager.getTopSupervisors(attendeesModule)
                        .blockingGet();
            }

            centerAttendees = mTopModuleSupervisors;
            timingLogger.addSplit("get module topAttendees");
        }

        final Long moduleId = attendeesModule.getId();
        // The center row is cached under the selected attendee's id, so reopening the chart on the
        // same attendee reuses the same instances.
        List<OrgChartItemViewModel> centerViewModels = mSublingsViewModelCache.get(attendee.getId());

        if (centerViewModels == null) {
            centerViewModels = createViewModels(centerAttendees, fieldId, moduleId);
            mSublingsViewModelCache.put(attendee.getId(), centerViewModels);

            if (selfSupervisor != null) {
                // The same list is also stored as the supervisor's children, so a later
                // loadChildrenOf on the supervisor returns these instances, selection included.
                mSubordinateViewModelCache.put(selfSupervisor.getId(), centerViewModels);
            }
        }

        timingLogger.addSplit("create centerViewModels");

        // The selection flag is set on the cached instances, so it remains when they are reused
        // later.
        for (OrgChartItemViewModel centerViewModel : centerViewModels) {
            if (centerViewModel.getAttendeeId() == attendee.getId()) {
                centerViewModel.withSetSelected(true);
                break;
            }
        }

        timingLogger.addSplit("withSetSelected");

        // The top and bottom lists are built right here, before the Single is created. subscribeOn
        // therefore governs only the zip step, not this building work.
        Single<List<OrgChartItemViewModel>> topViewModelsObservable = Single.just(createViewModels(topAttendees, fieldId, moduleId));
        Single<List<OrgChartItemViewModel>> centerViewModelsObservable = Single.just(centerViewModels);
        Single<List<OrgChartItemViewModel>> bottomViewModelsObservable = Single.just(createViewModels(bottomAttendees, fieldId, moduleId));

        timingLogger.dumpToLog();

        return Single.zip(topViewModelsObservable, centerViewModelsObservable, bottomViewModelsObservable,
                (topViewModels, centerViewModels1, bottomViewModels) -> {
                    // Caching the rows here lets later loadChildrenOf and loadParentsOf calls on
                    // this attendee skip rebuilding them.
                    mSubordinateViewModelCache.put(attendee.getId(), bottomViewModels);
                    mSupervisorViewModelCache.put(attendee.getId(), topViewModels);

                    return Arrays.asList(topViewModels, centerViewModels1, bottomViewModels);
                })
                .subscribeOn(Schedulers.computation());
    }

    /**
     * Converts attendees into row items in input order and skips those not marked as in the chart,
     * so the result can be shorter than the input. Supervisor ids and subordinate counts are
     * looked up in the memo maps first and computed only on a miss.
     */
    private List<OrgChartItemViewModel> createViewModels(@NonNull List<Attendee> attendees, @Nullable Long fieldId,
                                                         @NonNull Long moduleId) {
        List<OrgChartItemViewModel> viewModels = new ArrayList<>();

        for (Attendee attendee : attendees) {
            if (!attendee.isInChart()) {
                continue;
            }

            Long supervisorId;
            int subItemsCount;

            // An attendee without a supervisor gets a null supervisor id and is not recorded in
            // the parent map.
            if (attendee.getSupervisor() != null) {
                mAttendeeParentLock.lock();
                try {
                    supervisorId = mAttendeeParent.get(attendee.getId());
                    if (supervisorId == null) {
                        supervisorId = attendee.getSupervisor().getId();
                        mAttendeeParent.put(attendee.getId(), supervisorId);
                    }

                } finally {
                    mAttendeeParentLock.unlock();
                }
            } else {
                supervisorId = null;
            }

            mAttendeeSubitemsLock.lock();
            try {
                @Nullable
                Integer subItemsCountObj = mAttendeeSubitemsCount.get(attendee.getId());
                if (subItemsCountObj == null) {
                    // The count is the size of the raw subordinate list, including subordinates
                    // that isInChart would skip when that level is shown.
                    subItemsCount = attendee.getSubordinates().size();
                    mAttendeeSubitemsCount.put(attendee.getId(), subItemsCount);
                } else {
                    subItemsCount = subItemsCountObj;
                }
            } finally {
                mAttendeeSubitemsLock.unlock();
            }

            viewModels.add(createViewModel(attendee, fieldId, moduleId, supervisorId, subItemsCount));
        }

        return viewModels;
    }

    /**
     * Builds one row item. The description is the value of the chosen text field for this
     * attendee, or null when no field is chosen or no value exists.
     */
    private OrgChartItemViewModel createViewModel(@NonNull Attendee attendee, @Nullable Long fieldId,
                                                  @NonNull Long moduleId, @Nullable Long supervisorId, int subItemsCount) {
        OrgChartItemViewModel viewModel = new OrgChartItemViewModel();
        String description;

        if (fieldId != null) {
            // These lookups block the current thread until the attendees module id and the field
            // value are available.
            Long attendeesModuleId = mDataManager.getAttendeesModuleId().blockingGet();

            TextFieldValue fieldValue = mDataManager.getAttendeeRepository()
                    .getOneTextFieldValue(attendee.getId(), attendeesModuleId,
                            mDataManager.getCurrentConferenceId(), fieldId)
                    .blockingGet();

            description = fieldValue != null ? fieldValue.getValue() : null;
        } else {
            description = null;
        }


        viewModel.withFirstName(attendee.getFirstName())
                .withLastName(attendee.getLastName())
                .withFullNameFormat(mFullNameFormat)
                .withDescription(description)
                .withAttendeeId(attendee.getId())
                .withAvatarUrl(attendee.getAvatarUrl())
                .withCounter(subItemsCount)
                .withFieldId(fieldId)
                .withModuleId(moduleId)
                .withSupervisorId(supervisorId);

        return viewModel;
    }

}
