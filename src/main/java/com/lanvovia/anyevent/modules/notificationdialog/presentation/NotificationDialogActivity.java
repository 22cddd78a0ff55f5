/*
 * Shows a title and a message taken from its start intent in a transparent, fading dialog-style
 * window that closes when the submit button is tapped. Callers build the intent with
 * getStartIntent, and onCreate reads both extras back into the bound text views.
 */
package com.lanvovia.anyevent.modules.notificationdialog.presentation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvovia.anyevent.ui.base.BaseActivity;
import com.lanvovia.anyevent.ui.views.CustomTextView;
import com.tipmedcom.cony.mobile.R;

public class NotificationDialogActivity extends BaseActivity {

    /**
     * getStartIntent writes these extra keys and onCreate reads them, so both sides must use these
     * same constants.
     */
    private static final String EXTRA_TITLE = "com.tipmedcom.cony.mobile.EXTRA_TITLE";
    private static final String EXTRA_MESSAGE = "com.tipmedcom.cony.mobile.EXTRA_MESSAGE";

    @BindView(R.id.tvTitle)
    CustomTextView mTvTitle;

    @BindView(R.id.tvMessage)
    CustomTextView mTvMessage;

    public static @NonNull Intent getStartIntent(
            @NonNull Context context,
            @NonNull String title,
            @NonNull String message) {
        Intent intent = new Intent(context, NotificationDialogActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_MESSAGE, message);
        // With CLEAR_TOP, if this activity is already in the task, the activities above it are
        // closed and the existing instance receives the intent instead of a new one being stacked
        // on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_notification_dialog;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The transparent window background lets the screen behind show around the dialog layout.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // Set notification title
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        // A missing extra gives a null title, which is set on the view as is.
        mTvTitle.setText(title);

        // Set notification message
        String message = getIntent().getStringExtra(EXTRA_MESSAGE);
        mTvMessage.setText(message);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The fade-in here and the fade-out in onPause replace the default activity transition for
        // this dialog.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_in);
    }

    /**
     * Returning false from this hook and from needCheckTempPassword exempts the dialog from the
     * base class's access token and temporary password checks.
     */
    @Override
    protected boolean needCheckAccessToken() {
        return false;
    }

    @Override
    protected boolean needCheckTempPassword() {
        return false;
    }

    @Override
    protected void onPause() {
        overridePendingTransition(android.R.anim.fade_out, android.R.anim.fade_out);
        super.onPause();
    }

    @OnClick(R.id.btnSubmit)
    void close() {
        finish();
    }
}
