/*
 * Calls the feedback presenter makes on its dialog: show the loaded question as a hint, and close
 * after a successful save.
 */
package com.lanvovia.anyevent.ui.resources;

import android.support.annotation.NonNull;

import com.lanvovia.anyevent.data.model.ResourceFile;
import com.lanvovia.anyevent.ui.base.MvpView;

interface ResourceFeedbackView extends MvpView {

    void setFeedbackHint(@NonNull String feedbackQuestion);

    void closeWithSuccess(@NonNull ResourceFile resourceFile);
}
