/*
 * Binds the activity's floating action button after the base-class bindings are made. Its clicks
 * go to onCreateEventButtonClick through a debouncing listener, which ignores rapid repeat clicks.
 * unbind clears the field and the listener, then the base bindings, and throws if called a second
 * time.
 */
package com.lanvovia.anyevent.ui.schedule;

import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvovia.anyevent.ui.schedule.base.BaseModuleWithEventsActivity_ViewBinding;
import com.tipmedcom.cony.mobile.R;

public class ScheduleModuleActivity_ViewBinding extends BaseModuleWithEventsActivity_ViewBinding {
    private ScheduleModuleActivity target;

    private View fabView;

    @UiThread
    public ScheduleModuleActivity_ViewBinding(ScheduleModuleActivity target, View source) {
        super(target, source);
        this.target = target;

        // findRequiredView throws if the layout has no such view, naming the field and the method
        // in its message.
        View view = Utils.findRequiredView(source, R.id.fab, "field 'mFab' and method 'onCreateEventButtonClick'");
        target.mFab = Utils.castView(view, R.id.fab, "field 'mFab'", FloatingActionButton.class);
        fabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCreateEventButtonClick();
            }
        });
    }

    @Override
    public void unbind() {
        ScheduleModuleActivity target = this.target;
        // A null target means unbind already ran; clearing target first is what makes a second
        // call fail.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFab = null;

        fabView.setOnClickListener(null);
        fabView = null;

        super.unbind();
    }
}
