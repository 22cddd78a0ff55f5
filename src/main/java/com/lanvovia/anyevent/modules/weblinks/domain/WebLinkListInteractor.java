/*
 * Supplies a module's web links ordered by their order value, and the current conference, by
 * delegating to the repository and the data manager. Neither method subscribes to anything, so
 * work only starts when the caller subscribes to the returned stream.
 */
package com.lanvovia.anyevent.modules.weblinks.domain;

import android.support.annotation.NonNull;

import com.lanvovia.anyevent.data.DataManager;
import com.lanvovia.anyevent.data.model.Conference;

import io.reactivex.Maybe;
import io.reactivex.Observable;

public class WebLinkListInteractor {

    private WebLinkRepository mRepository;
    private DataManager mDataManager;

    public WebLinkListInteractor(@NonNull WebLinkRepository repository, @NonNull DataManager dataManager) {
        mRepository = repository;
        mDataManager = dataManager;
    }

    @NonNull
    public Observable<WebLinkDomain> getWebLinks(long moduleId) {
        // sorted buffers every link until the repository stream completes, then emits them in
        // ascending order, so orders 3, 1, 2 come out as 1, 2, 3; Integer.compare is used instead
        // of subtraction so extreme values cannot overflow into a wrong sign.
        return mRepository.getWebLinks(moduleId)
                .sorted((webLink1, webLink2) -> Integer.compare(webLink1.getOrder(), webLink2.getOrder()));
    }

    @NonNull
    public Maybe<Conference> getConference() {
        return mDataManager.getCurrentConference();
    }
}
