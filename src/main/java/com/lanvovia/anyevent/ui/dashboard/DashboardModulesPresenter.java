/*
 * Loads the dashboard's modules for one conference and turns a module tap into the right
 * navigation call on the attached DashboardModulesView. getModules combines the module list with
 * the current attendee's private flag, hides MY_AGENDA modules from private attendees, sorts the
 * rest, wraps each in a grid or list view model with status flags, and delivers the list on the
 * main thread. Taps come back through selectModule, and the navigateTo methods query DataManager
 * or WebLinkRepository to choose a destination. Every subscription is registered with
 * addDisposableToDispose, and each view call is guarded by isViewAttached.
 */
package com.lanvovia.anyevent.ui.dashboard;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.lanvovia.anyevent.data.DataManager;
import com.lanvovia.anyevent.data.model.AttendeeProfile;
import com.lanvovia.anyevent.data.model.Conference;
import com.lanvovia.anyevent.data.model.ModuleType;
import com.lanvovia.anyevent.data.model.ReservationDraft;
import com.lanvovia.anyevent.modules.weblinks.domain.WebLinkRepository;
import com.lanvovia.anyevent.modules.weblinks.presentation.WebLink;
import com.lanvovia.anyevent.modules.weblinks.presentation.WebLinkMapper;
import com.lanvovia.anyevent.ui.base.BaseRxPresenter;
import com.lanvovia.anyevent.util.DeepLinks;
import com.lanvovia.anyevent.util.StringsUtil;
import com.tipmedcom.cony.mobile.R;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;
import java.util.NoSuchElementException;

import timber.log.Timber;

class DashboardModulesPresenter extends BaseRxPresenter<DashboardModulesView> {

    private DataManager mDataManager;
    private WebLinkRepository mWebLinkRepository;
    /**
     * Private flag of the current attendee, written by the zip in getModules and read by the
     * filter later in the same chain; it keeps the value from the most recent load.
     */
    private boolean mPrivate;

    DashboardModulesPresenter(Context context, DataManager dataManager, @NonNull WebLinkRepository webLinkRepository) {
        super(context);
        mDataManager = dataManager;
        mWebLinkRepository = webLinkRepository;
    }

    /**
     * A null parentModuleId means the top level and yields GridModuleViewModel items; a non-null
     * id yields ListModuleViewModel items for that module's children.
     */
    void getModules(long conferenceId, @Nullable Long parentModuleId) {
        // The zip waits for both the modules and the private status, so a missing attendee profile
        // fails the whole load into handleError. After filtering, modules are sorted by getOrder,
        // so orders 3, 1, 2 reach the view as 1, 2, 3.
        addDisposableToDispose(Single.zip(mDataManager.getModules(conferenceId, parentModuleId),
                getPrivateStatusOfCurrentAttendee(),
                (moduleList, b) -> {
                    // Kept in a field because the filter below sees single modules after
                    // flattening and no longer has the zipped pair.
                    mPrivate = b;
                    return moduleList;
                })
                .toObservable()
                .flatMapIterable(moduleList -> moduleList)
                .filter(module -> !mPrivate || !module.getType().equals(ModuleType.MY_AGENDA))
                .sorted((o1, o2) -> Integer.compare(o1.getOrder(), o2.getOrder()))
                .map(module -> {
                    if (parentModuleId == null) {
                        return new GridModuleViewModel(module);
                    } else {
                        return new ListModuleViewModel(module);
                    }
                })
                .map(baseModuleViewModel -> {
                    com.lanvovia.anyevent.data.model.Module module = baseModuleViewModel.getModule();
                    Long moduleId = module.getId();
                    boolean hasIncompleteReservation = mDataManager.hasIncompleteReservation(moduleId);
                    // blockingGet turns the Single into a plain value so the flag can be set in
                    // this map; a failing lookup throws here and ends the chain in handleError.
                    Boolean hasEventRequests = mDataManager.hasEventRequests(moduleId).blockingGet();
                    boolean isUpdated = module.isUpdated();

                    // The listener sends each tap to selectModule, and the three flags come from
                    // the lookups just above.
                    return baseModuleViewModel
                            .withOnModuleClickListener(selectedModule -> selectModule(selectedModule))
                            .withUpdatesStatus(isUpdated)
                            .withIncompleteReservationStatus(hasIncompleteReservation)
                            .withEventRequestStatus(hasEventRequests);
                })
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleModules, this::handleError));
    }

    /**
     * GROUPS modules open their children without touching storage; any other type first has its
     * update flag cleared by resetUpdateStatus, and navigation uses the module that call emits.
     */
    void selectModule(@NonNull com.lanvovia.anyevent.data.model.Module selectedModule) {
        if (selectedModule.getType().equals(ModuleType.GROUPS)) {
            if (isViewAttached()) {
                getMvpView().navigateToChildModules(selectedModule);
            }
        } else {
            addDisposableToDispose(mDataManager.resetUpdateStatus(selectedModule).subscribe(module -> {
                if (isViewAttached()) {
                    getMvpView().navigateToModule(module);
                }
            }, this::handleError));
        }
    }

    /**
     * Opens the asset list directly only when the module has no list items but at least one asset:
     * 0 items and 2 assets gives true, while 0 and 0, or 3 and 5, open the list module itself.
     */
    void navigateToListModule(@NonNull com.lanvovia.anyevent.data.model.Module module) {
        long moduleId = module.getId();
        addDisposableToDispose(mDataManager.countListItems(moduleId)
                .zipWith(mDataManager.countAssets(moduleId), (itemCount, assetCount) -> (itemCount == 0) && (assetCount > 0))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(shouldNavigateToAssets -> DashboardModulesPresenter.this.handleNavigateToListModuleSuccess(module, shouldNavigateToAssets), this::handleError));
    }

    /**
     * If the module has saved reservation drafts, the editor opens on the first one instead of the
     * schedule screen.
     */
    void navigateToScheduleModule(@NonNull com.lanvovia.anyevent.data.model.Module module) {
        addDisposableToDispose(mDataManager.getReservationDrafts(module.getId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(drafts -> DashboardModulesPresenter.this.handleNavigateToScheduleModuleSuccess(module, drafts), this::handleError));
    }

    /**
     * Each domain web link is mapped to the presentation WebLink and collected into one list
     * before handleWebLinks picks a destination.
     */
    void navigateToWebLinksModule(@NonNull com.lanvovia.anyevent.data.model.Module module) {
        addDisposableToDispose(mWebLinkRepository.getWebLinks(module.getId())
                .map(WebLinkMapper::mapFromDomain)
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(webLinks -> DashboardModulesPresenter.this.handleWebLinks(module, webLinks), this::handleError));
    }

    void onQuizModuleClicked(@NonNull com.lanvovia.anyevent.data.model.Module module) {
        if (isViewAttached()) {
            // module.getConference() must be non-null here, since its id goes into the quiz deep
            // link.
            String link = DeepLinks.buildQuizLink(module.getConference().getId(), module.getId());
            getMvpView().navigateToDeepLink(link);
        }
    }

    /**
     * Reloads only when a current conference id is stored and equals conferenceId, so a sync for
     * another conference leaves the shown modules unchanged.
     */
    void onSyncCompleted(long conferenceId, @Nullable Long parentModuleId) {
        if (mDataManager.checkCurrentConferenceId()) {
            long currentConferenceId = mDataManager.getCurrentConferenceId();
            if (currentConferenceId == conferenceId) {
                getModules(conferenceId, parentModuleId);
            }
        }
    }

    void onDisclaimerAccepted(@NonNull String link) {
        if (isViewAttached()) {
            // Opens the link in the external browser, the step handleWebLinks defers when it shows
            // the redirect disclaimer instead.
            getMvpView().navigateToExternalBrowser(link);
        }
    }

    private void handleNavigateToListModuleSuccess(@NonNull com.lanvovia.anyevent.data.model.Module module, Boolean shouldNavigateToAssets) {
        if (isViewAttached()) {
            if (shouldNavigateToAssets) {
                getMvpView().navigateToAssets(module.getId());
            } else {
                getMvpView().navigateToListModule(module);
            }
        }
    }

    private void handleNavigateToScheduleModuleSuccess(@NonNull com.lanvovia.anyevent.data.model.Module module, List<ReservationDraft> drafts) {
        if (isViewAttached()) {
            if (drafts.isEmpty()) {
                getMvpView().navigateToScheduleModule(module);
            } else {
                getMvpView().navigateToDraftReservationEditor(drafts.get(0));
            }
        }
    }

    /**
     * Shared error handler for every chain here: the error is logged even with no view attached,
     * but the message is shown only while one is attached.
     */
    private void handleError(@NonNull Throwable error) {
        Timber.e(error);
        if (isViewAttached()) {
            getMvpView().showError(error.getLocalizedMessage());
        }
    }

    private void handleWebLinks(@NonNull com.lanvovia.anyevent.data.model.Module module, @NonNull List<WebLink> webLinks) {
        if (isViewAttached()) {
            // Exactly one link is opened at once; zero or several links open the web links list
            // screen.
            if (webLinks.size() == 1) {
                WebLink webLink = webLinks.get(0);
                String url = webLink.getUrl();
                // A deep link takes precedence over the browser choice; otherwise
                // shouldUseExternalBrowser picks external or in-app, and an external link is
                // preceded by the conference's disclaimer when that is enabled.
                if (DeepLinks.isDeepLink(url)) {
                    getMvpView().navigateToDeepLink(DeepLinks.buildLink(url));
                } else {
                    if (webLink.shouldUseExternalBrowser()) {
                        Conference conference = module.getConference();
                        if (conference.isEnableRedirectDisclaimer()) {
                            // The disclaimer content is HTML converted with StringsUtil.fromHtml,
                            // and the url is passed with it to the view.
                            getMvpView().showRedirectDisclaimer(StringsUtil.fromHtml(conference.getRedirectDisclaimerContent()), url);
                        } else {
                            getMvpView().navigateToExternalBrowser(url);
                        }
                    } else {
                        getMvpView().navigateToInternalBrowser(url);
                    }
                }
            } else {
                getMvpView().navigateToWebLinksModule(module.getId(), module.getName());
            }
        }
    }

    private void handleModules(@NonNull List<? extends BaseModuleViewModel> modules) {
        DashboardModulesView view = getMvpView();
        if (isViewAttached()) {
            if (modules.isEmpty()) {
                view.showModulesEmpty();
            } else {
                // The cast narrows the wildcard list to the type showModules takes; getModules
                // only produces BaseModuleViewModel subclasses.
                view.showModules((List<BaseModuleViewModel>) modules);
            }
        }
    }

    /**
     * toSingle turns an empty profile lookup into NoSuchElementException, which is replaced by one
     * carrying the localized dashboard_attendee_empty text so showError has a readable message;
     * other errors pass through unchanged.
     */
    private Single<Boolean> getPrivateStatusOfCurrentAttendee() {
        return mDataManager.getCurrentAttendeeProfile().toSingle()
                .onErrorResumeNext(throwable -> {
                    if (throwable instanceof NoSuchElementException) {
                        return Single.error(new NoSuchElementException(mContext.getString(R.string.dashboard_attendee_empty)));
                    } else {
                        return Single.error(throwable);
                    }
                })
                .map(AttendeeProfile::isPrivateAttendee);
    }
}
