/*
 * Binds the tag text view of TagViewModel.ViewHolder. The constructor assigns the required
 * TextView from the item layout and fails if it is missing or of the wrong type. unbind clears the
 * field and may run only once per binding.
 */
package com.lanvovia.anyevent.ui.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tipmedcom.cony.mobile.R;

public class TagViewModel$ViewHolder_ViewBinding implements Unbinder {
    private TagViewModel.ViewHolder target;

    @UiThread
    public TagViewModel$ViewHolder_ViewBinding(TagViewModel.ViewHolder target, View source) {
        this.target = target;

        // Looking up and casting in one step makes a wrong layout fail while the holder is being
        // built.
        target.mTvTag = Utils.findRequiredViewAsType(source, R.id.tvTag, "field 'mTvTag'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TagViewModel.ViewHolder target = this.target;
        // Calling unbind a second time throws, because target was cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTag = null;
    }
}
