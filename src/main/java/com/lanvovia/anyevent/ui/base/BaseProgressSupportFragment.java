/*
 * Gives fragments a default way to show errors and loading: errors appear in a snackbar on the
 * fragment's view, and loading toggles the ProgressBar that a subclass supplies through
 * getProgress.
 */
package com.lanvovia.anyevent.ui.base;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ProgressBar;

import com.lanvovia.anyevent.util.ActivityUtil;

public abstract class BaseProgressSupportFragment extends BaseFragment implements BaseLoadingProgressSupportMvpView {

    @Override
    public void showError(@NonNull String errorMessage) {
        // Skips the snackbar when the fragment has no activity, for example after it has been
        // detached.
        if (getActivity() != null) {
            ActivityUtil.showSnackbar(getView(), errorMessage);
        }
    }

    @Override
    public void showLoadingProgress() {
        getProgress().setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoadingProgress() {
        getProgress().setVisibility(View.GONE);
    }

    @NonNull
    protected abstract ProgressBar getProgress();
}
