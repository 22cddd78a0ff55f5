/*
 * Binds the fragment's four view fields to views looked up by id in the given root view, and
 * clears them again on unbind. Every lookup is required: a missing id or a view of the wrong type
 * makes the constructor throw, and the message names the field.
 */
package com.lanvovia.anyevent.ui.agenda;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tipmedcom.cony.mobile.R;

public class AddEventToAgendaFragment_ViewBinding implements Unbinder {
    private AddEventToAgendaFragment target;

    @UiThread
    public AddEventToAgendaFragment_ViewBinding(AddEventToAgendaFragment target, View source) {
        this.target = target;

        target.mRvEvents = Utils.findRequiredViewAsType(source, R.id.rvEvents, "field 'mRvEvents'", RecyclerView.class);
        target.mPbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'mPbLoading'", ProgressBar.class);
        target.mLlAddEventSettingPanel = Utils.findRequiredViewAsType(source, R.id.llAddEventSettingPanel, "field 'mLlAddEventSettingPanel'", ViewGroup.class);
        target.mCbAddEventSetting = Utils.findRequiredViewAsType(source, R.id.cbAddEventSetting, "field 'mCbAddEventSetting'", CheckBox.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddEventToAgendaFragment target = this.target;
        // Each binding can be unbound only once; target is cleared before the fields, so a second
        // call throws instead of touching a fragment it no longer tracks.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvEvents = null;
        target.mPbLoading = null;
        target.mLlAddEventSettingPanel = null;
        target.mCbAddEventSetting = null;
    }
}
