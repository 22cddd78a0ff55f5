/*
 * Loads one resource file, writes the user's rating back through DataManager, and reports to the
 * feedback view on the main thread. loadData must deliver the file before rateResource is called,
 * because rateResource modifies the cached mResourceFile in place. Both subscriptions are
 * registered with addDisposableToDispose, and errors are only logged.
 */
package com.lanvovia.anyevent.ui.resources;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.lanvovia.anyevent.data.DataManager;
import com.lanvovia.anyevent.data.model.ResourceFile;
import com.lanvovia.anyevent.ui.base.BaseRxPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import javax.inject.Inject;

import org.joda.time.DateTime;

import timber.log.Timber;

class ResourceFeedbackPresenter extends BaseRxPresenter<ResourceFeedbackView> {
    private ResourceFile mResourceFile;
    private DataManager mDataManager;

    @Inject
    ResourceFeedbackPresenter(Context context, @NonNull DataManager dataManager) {
        super(context);
        mDataManager = dataManager;
    }

    void loadData(long resourceFileId) {
        addDisposableToDispose(mDataManager.getResourceFile(resourceFileId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resourceFile -> {
                    mResourceFile = resourceFile;
                    // If the view detached before the load finished, the file is still cached but
                    // no hint is shown.
                    if (isViewAttached()) {
                        getMvpView().setFeedbackHint(mResourceFile.getFeedbackQuestion());
                    }
                }, Timber::e));
    }

    void rateResource(int ratingValue, @Nullable String feedback) {
        mResourceFile.setFeedbackRating(ratingValue);
        mResourceFile.setFeedback(feedback);
        // Stamps the device time at the moment of rating.
        mResourceFile.setFeedbackCreatedOnDevice(new DateTime());
        addDisposableToDispose(mDataManager.updateResourceFile(mResourceFile)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resourceFile -> {
                    if (isViewAttached()) {
                        // Passes the locally modified instance, not the emitted resourceFile.
                        getMvpView().closeWithSuccess(mResourceFile);
                    }
                }, Timber::e));
    }
}
