/*
 * Drives the web link list screen. loadData pairs the current conference with the module's sorted
 * links, turned into view models, keeps the conference and hands the list to the view on the main
 * thread. onLinkSelected chooses among a deep link, a disclaimer, the external browser, or the
 * internal browser loaded with every internal link. View calls are made only after isViewAttached,
 * because results arrive asynchronously and the view may have detached. Subscriptions are handed
 * to addDisposableToDispose.
 */
package com.lanvovia.anyevent.modules.weblinks.presentation;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.lanvovia.anyevent.data.model.Conference;
import com.lanvovia.anyevent.modules.browser.presentation.Link;
import com.lanvovia.anyevent.modules.weblinks.domain.WebLinkListInteractor;
import com.lanvovia.anyevent.ui.base.BaseRxPresenter;
import com.lanvovia.anyevent.util.DeepLinks;
import com.lanvovia.anyevent.util.StringsUtil;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

import timber.log.Timber;

class WebLinkListPresenter extends BaseRxPresenter<WebLinkListView> {

    private WebLinkListInteractor mInteractor;
    private Conference mConference;

    WebLinkListPresenter(@NonNull Context context, @NonNull WebLinkListInteractor interactor) {
        super(context);
        mInteractor = interactor;
    }

    void loadData(long moduleId) {
        if (isViewAttached()) {
            getMvpView().showLoadingProgress();
        }

        // toSingle turns an empty Maybe into a NoSuchElementException, so a missing conference
        // fails the whole load and ends in handleError.
        Maybe<Conference> conferenceObservable = mInteractor.getConference().cache();
        // Each domain link becomes a WebLink and then a view model, and toList emits once the
        // source completes, keeping the sorted order; a module with no links yields an empty list.
        Single<List<WebLinkViewModel>> webLinksObservable = mInteractor.getWebLinks(moduleId)
                .map(WebLinkMapper::mapFromDomain)
                .map(WebLinkViewModel::new)
                .toList();

        // zip waits for both results and stores the conference before passing the list on; an
        // error from either source goes to handleError instead.
        Disposable dataDisposable = Single.zip(conferenceObservable.toSingle(), webLinksObservable,
                (conference, webLinks) -> {
                    mConference = conference;
                    return webLinks;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleWebLinks, this::handleError);
        addDisposableToDispose(dataDisposable);
    }

    /**
     * A null or empty constraint keeps every item; otherwise the text may appear anywhere in the
     * name or URL regardless of case, so "pdf" matches a URL ending in "Guide.PDF".
     */
    boolean searchFor(@NonNull WebLinkViewModel viewModel, @Nullable CharSequence constraint) {
        WebLink webLink = viewModel.getWebLink();
        return TextUtils.isEmpty(constraint)
                || StringUtils.containsIgnoreCase(webLink.getName(), constraint)
                || StringUtils.containsIgnoreCase(webLink.getUrl(), constraint);
    }

    void onLinkSelected(@NonNull WebLinkViewModel webLinkViewModel, @NonNull List<WebLinkViewModel> webLinkViewModels) {
        WebLink webLink = webLinkViewModel.getWebLink();
        WebLinkListView view = getMvpView();
        // External links go to a deep link first, then through the redirect disclaimer when the
        // conference enables it, and otherwise straight to the browser.
        if (webLink.shouldUseExternalBrowser()) {
            if (isViewAttached()) {
                String url = webLink.getUrl();
                if (DeepLinks.isDeepLink(url)) {
                    view.navigateToDeepLink(DeepLinks.buildLink(url));
                } else if (mConference.isEnableRedirectDisclaimer()) {
                    CharSequence redirectDisclaimer = StringsUtil.fromHtml(mConference.getRedirectDisclaimerContent());
                    view.showRedirectDisclaimer(redirectDisclaimer, url);
                } else {
                    view.navigateToExternalBrowser(url);
                }
            }
        } else {
            // Internal links open in the in-app browser, which gets every internal link in list
            // order so the user can page through them. External ones are dropped, so for items [A
            // internal, B external, C internal] a click on C gives links [A, C] and position 1.
            // The position comes from indexOf, which uses Link's equals on a new Link built from
            // the clicked link's name and URL.
            Disposable disposable = Observable.fromIterable(webLinkViewModels)
                    .subscribeOn(Schedulers.computation())
                    .map(WebLinkViewModel::getWebLink)
                    .filter(listedLink -> !listedLink.shouldUseExternalBrowser())
                    .map(listedLink -> new Link(listedLink.getName(), listedLink.getUrl()))
                    .toList()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(links -> {
                        if (isViewAttached()) {
                            int position = links.indexOf(new Link(webLink.getName(), webLink.getUrl()));
                            getMvpView().navigateToInternalBrowser(links, position);
                        }
                    });
            addDisposableToDispose(disposable);
        }
    }

    void onDisclaimerAccepted(@NonNull String url) {
        if (isViewAttached()) {
            getMvpView().navigateToExternalBrowser(url);
        }
    }

    private void handleError(@NonNull Throwable throwable) {
        // The throwable is logged at debug level, and the view gets its localized message in a
        // snackbar with a retry action.
        Timber.d(throwable);
        if (isViewAttached()) {
            WebLinkListView view = getMvpView();
            view.hideLoadingProgress();
            view.showError(throwable.getLocalizedMessage());
        }
    }

    private void handleWebLinks(@NonNull List<WebLinkViewModel> webLinks) {
        if (isViewAttached()) {
            WebLinkListView view = getMvpView();
            view.hideLoadingProgress();
            // An empty result shows the empty view instead of a blank list.
            if (webLinks.isEmpty()) {
                view.showEmptyView();
            } else {
                view.showWebLinks(webLinks);
            }
        }
    }
}
