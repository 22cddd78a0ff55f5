/*
 * Connects CompleteRegistrationFragment to its inflated layout. The constructor looks up the
 * privacy text view, the fields container and the submit button in the source view, assigns the
 * first two to the fragment and routes button clicks to submit(). unbind reverses this and may be
 * called only once.
 */
package com.lanvovia.anyevent.ui.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tipmedcom.cony.mobile.R;

public class CompleteRegistrationFragment_ViewBinding implements Unbinder {
    private CompleteRegistrationFragment target;

    private View submitButton;

    @UiThread
    public CompleteRegistrationFragment_ViewBinding(CompleteRegistrationFragment target,
            View source) {
        this.target = target;

        target.mTvPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.tvPrivacyPolicy, "field 'mTvPrivacyPolicy'", TextView.class);
        target.mLlFieldsContainer = Utils.findRequiredViewAsType(source, R.id.llFieldsContainer, "field 'mLlFieldsContainer'", LinearLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'submit'");
        submitButton = view;
        // The debouncing listener ignores rapid repeat clicks until the main thread resets it,
        // which limits double submits.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.submit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CompleteRegistrationFragment target = this.target;
        // A second unbind throws instead of passing silently, because target was nulled the first
        // time.
        if (target
                == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvPrivacyPolicy = null;
        target.mLlFieldsContainer = null;

        submitButton.setOnClickListener(null);
        submitButton = null;
    }
}
