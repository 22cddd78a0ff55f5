/*
 * Looks up eight views that BaseNoteFragment needs from a root view and stores them in the
 * fragment's fields, then clears those fields in unbind. The constructor must run before the
 * fragment reads any of these fields. The held target reference also serves as the "still bound"
 * flag, so unbind works once per binding.
 */
package com.lanvovia.anyevent.ui.notes;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tipmedcom.cony.mobile.R;

public class BaseNoteFragment_ViewBinding implements Unbinder {
    private BaseNoteFragment target;

    @UiThread
    public BaseNoteFragment_ViewBinding(BaseNoteFragment target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the field if the id is absent from the layout or
        // the view has a different type, so the layout must hold every one of these views.
        target.mLlContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'mLlContent'", LinearLayout.class);
        target.mPbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'mPbLoading'", ProgressBar.class);
        target.mTvPhotos = Utils.findRequiredViewAsType(source, R.id.tvPhotos, "field 'mTvPhotos'", TextView.class);
        target.mRvPhotos = Utils.findRequiredViewAsType(source, R.id.rvPhotos, "field 'mRvPhotos'", RecyclerView.class);
        target.mTvPdf = Utils.findRequiredViewAsType(source, R.id.tvPdf, "field 'mTvPdf'", TextView.class);
        target.mRvPdf = Utils.findRequiredViewAsType(source, R.id.rvPdf, "field 'mRvPdf'", RecyclerView.class);
        target.mTvVideos = Utils.findRequiredViewAsType(source, R.id.tvVideos, "field 'mTvVideos'", TextView.class);
        target.mRvVideos = Utils.findRequiredViewAsType(source, R.id.rvVideos, "field 'mRvVideos'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local and the field is nulled before clearing, so a second
        // unbind call hits the null check and throws.
        BaseNoteFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the views be collected after the fragment's view is gone, and
        // any later use of them fails fast.
        target.mLlContent = null;
        target.mPbLoading = null;
        target.mTvPhotos = null;
        target.mRvPhotos = null;
        target.mTvPdf = null;
        target.mRvPdf = null;
        target.mTvVideos = null;
        target.mRvVideos = null;
    }
}
