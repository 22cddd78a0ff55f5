/*
 * Binds the tag image view of SquareTagViewModel.ViewHolder. The constructor assigns the required
 * ImageView from the item layout and fails if it is missing or of the wrong type. unbind clears
 * the field and may run only once.
 */
package com.lanvovia.anyevent.ui.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tipmedcom.cony.mobile.R;

public class SquareTagViewModel$ViewHolder_ViewBinding implements Unbinder {
    private SquareTagViewModel.ViewHolder target;

    @UiThread
    public SquareTagViewModel$ViewHolder_ViewBinding(SquareTagViewModel.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType both looks up the view and casts it, so a missing id or a
        // non-ImageView view fails during binding rather than later.
        target.mIvTag = Utils.findRequiredViewAsType(source, R.id.ivTag, "field 'mIvTag'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SquareTagViewModel.ViewHolder target = this.target;
        // A repeated unbind is rejected, because target is null after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvTag = null;
    }
}
