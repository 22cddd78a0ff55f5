/*
 * Lists what the thread list presenter may ask of its screen: toggle the add-discussion button,
 * show an empty state or an error, or show threads grouped by open or closed state.
 */
package com.lanvovia.anyevent.ui.discussions.threads;

import android.support.annotation.NonNull;

import com.lanvovia.anyevent.ui.base.MvpView;

import java.util.List;
import java.util.Map;

interface DiscussionThreadListView extends MvpView {

    void showAddDiscussionButton();

    void hideAddDiscussionButton();

    void showEmptyView();

    void showError(@NonNull String message);

    void showDiscussions(@NonNull Map<DiscussionThreadListPresenter.DiscussionState, List<DiscussionThreadViewModel>> discussions);
}
