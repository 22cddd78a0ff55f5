/*
 * Forwards the rich text editor's close and accept actions to the attached view. It ignores them
 * when no view is attached, for example after onDestroy has detached the activity.
 */
package com.lanvovia.anyevent.ui.editors;

import android.content.Context;

import com.lanvovia.anyevent.ui.base.BasePresenter;

class RichTextEditorPresenter extends BasePresenter<RichTextEditorView> {

    RichTextEditorPresenter(Context context) {
        super(context);
    }

    void close() {
        if (isViewAttached()) {
            getMvpView().close();
        }
    }

    void accept() {
        if (isViewAttached()) {
            getMvpView().navigateToEntityScreen();
        }
    }

}
