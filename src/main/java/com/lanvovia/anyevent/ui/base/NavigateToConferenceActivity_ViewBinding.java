/*
 * Connects the two buttons of NavigateToConferenceActivity to its fields and click methods. The
 * constructor looks up each required view in the source layout and assigns it to the activity
 * field. It also registers a debounced click listener that calls navigateToConference or close.
 * unbind undoes all of this, and it may run only once per binding.
 */
package com.lanvovia.anyevent.ui.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tipmedcom.cony.mobile.R;

public class NavigateToConferenceActivity_ViewBinding implements Unbinder {
    private NavigateToConferenceActivity target;

    /**
     * The two View fields keep the clicked views so that unbind can detach their listeners later.
     */
    private View view2131296393;
    private View view2131296390;

    @UiThread
    public NavigateToConferenceActivity_ViewBinding(final NavigateToConferenceActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the layout lacks the id, and the message names both the
        // field and the method that depend on it.
        view = Utils.findRequiredView(source, R.id.btnPositive, "field 'mBtnPositive' and method 'navigateToConference'");
        target.mBtnPositive = Utils.castView(view, R.id.btnPositive, "field 'mBtnPositive'", Button.class);
        view2131296393 = view;
        // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a
        // double tap does not start the link twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.navigateToConference();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnNegative, "field 'mBtnNegative' and method 'close'");
        target.mBtnNegative = Utils.castView(view, R.id.btnNegative, "field 'mBtnNegative'", Button.class);
        view2131296390 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.close();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NavigateToConferenceActivity target = this.target;
        // A second call to unbind fails here, because target was set to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBtnPositive = null;
        target.mBtnNegative = null;

        // Removing the listeners stops the anonymous listener classes from keeping the activity
        // reachable through the views.
        view2131296393.setOnClickListener(null);
        view2131296393 = null;
        view2131296390.setOnClickListener(null);
        view2131296390 = null;
    }
}
