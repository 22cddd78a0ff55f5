/*
 * Binds the three leaderboard slot layouts of a TopUsersViewHolder to views found in its item
 * view, and clears them again on unbind; construction must come before the single allowed unbind
 * call.
 */
package com.lanvovia.anyevent.modules.quiz.presentation.leaderboard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tipmedcom.cony.mobile.R;

public class TopAttendeesViewModel$TopUsersViewHolder_ViewBinding implements Unbinder {
    private TopAttendeesViewModel.TopUsersViewHolder target;

    @UiThread
    public TopAttendeesViewModel$TopUsersViewHolder_ViewBinding(TopAttendeesViewModel.TopUsersViewHolder target, View source) {
        this.target = target;

        // Each lookup throws at bind time if the id is missing from source or is not a
        // LinearLayout; the quoted string names the field in that error message.
        target.mLLAttendeeLeader1 = Utils.findRequiredViewAsType(source, R.id.llAttendeeLeader1Board, "field 'mLLAttendeeLeader1'", LinearLayout.class);
        target.mLLAttendeeLeader2 = Utils.findRequiredViewAsType(source, R.id.llAttendeeLeader2Board, "field 'mLLAttendeeLeader2'", LinearLayout.class);
        target.mLLAttendeeLeader3 = Utils.findRequiredViewAsType(source, R.id.llAttendeeLeader3Board, "field 'mLLAttendeeLeader3'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TopAttendeesViewModel.TopUsersViewHolder target = this.target;
        // A second unbind finds target already null and throws, so each binding can be released
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLLAttendeeLeader1 = null;
        target.mLLAttendeeLeader2 = null;
        target.mLLAttendeeLeader3 = null;
    }
}
