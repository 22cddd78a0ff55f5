/*
 * Forwards the filter editor's accept and close actions to the attached view. It drops them when
 * no view is attached, for example after onDestroy has detached the activity.
 */
package com.lanvovia.anyevent.ui.editors;

import android.content.Context;

import com.lanvovia.anyevent.ui.base.BasePresenter;

class FilterEditorPresenter extends BasePresenter<FilterEditorView> {

    FilterEditorPresenter(Context appContext) {
        super(appContext);
    }

    void accept() {
        if (isViewAttached()) {
            getMvpView().navigateToEntityScreen();
        }
    }

    void close() {
        if (isViewAttached()) {
            getMvpView().close();
        }
    }

}
