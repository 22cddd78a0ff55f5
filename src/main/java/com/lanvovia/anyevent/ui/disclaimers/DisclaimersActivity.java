/*
 * Screen that renders each disclaimer's text in a WebView and relays the user's choices to
 * DisclaimerPresenter. Callers build its Intent with getStartIntent. onCreate injects the
 * presenter, configures the WebView, attaches itself as the view and then passes the list and
 * conference id from the extras to the presenter. The agree menu item accepts, while back and up
 * decline before the default back handling. onDestroy detaches, dismisses any progress dialog and
 * destroys the WebView.
 */
package com.lanvovia.anyevent.ui.disclaimers;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.lanvovia.anyevent.AnyEventWebViewClient;
import com.lanvovia.anyevent.data.model.Disclaimer;
import com.lanvovia.anyevent.ui.base.BaseActivity;
import com.lanvovia.anyevent.ui.base.PaletteHolder;
import com.lanvovia.anyevent.ui.conferences.ConferenceCardsActivity;
import com.lanvovia.anyevent.ui.dashboard.DashboardActivity;
import com.lanvovia.anyevent.ui.profile.CompleteRegistrationActivity;
import com.lanvovia.anyevent.ui.splash.SplashActivity;
import com.lanvovia.anyevent.util.ActivityUtil;
import com.lanvovia.anyevent.util.ThemeManager;
import com.tipmedcom.cony.mobile.R;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class DisclaimersActivity extends BaseActivity implements DisclaimerView {

    /**
     * These keys are shared by getStartIntent, which writes the extras, and onCreate, which reads
     * them.
     */
    private static final String EXTRA_DISCLAIMERS = "com.lanvovia.anyevent.extras.EXTRA_DISCLAIMERS";
    private static final String EXTRA_CONFERENCE_ID = "com.lanvovia.anyevent.extras.EXTRA_CONFERENCE_ID";

    @BindView(R.id.coordinatorLayout)
    protected CoordinatorLayout mCoordinatorLayout;
    @BindView(R.id.webView)
    protected WebView mWebView;

    @Inject
    protected DisclaimerPresenter mPresenter;

    /**
     * Non-null only while the join dialog is showing, so repeated show or hide calls do nothing
     * extra.
     */
    private ProgressDialog mProgressDlg;

    public static Intent getStartIntent(@NonNull Context context, @NonNull List<Disclaimer> disclaimers,
                                        long conferenceId) {
        // An empty list is rejected here, so the presenter's empty-list path is not reached
        // through this intent.
        if (disclaimers.isEmpty()) {
            throw new IllegalArgumentException("List of disclaimers cannot be empty");
        }
        Intent intent = new Intent(context, DisclaimersActivity.class);
        // Copies the list into an ArrayList, which onCreate reads back with
        // getParcelableArrayListExtra.
        intent.putExtra(EXTRA_DISCLAIMERS, new ArrayList<>(disclaimers));
        intent.putExtra(EXTRA_CONFERENCE_ID, conferenceId);
        return intent;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_disclaimer, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow is handled the same way as back, which declines.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.actionAgreeWithDisclaimer:
                mPresenter.acceptDisclaimer();
                return true;
        }
        Timber.d("Unknown item: %s", item);
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Declining runs first so the palette is reset and, if the view is attached, the
        // conference list is started before the default back handling runs.
        mPresenter.declineDisclaimer();
        super.onBackPressed();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_disclaimer;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must come first, because mPresenter is null until then.
        getActivityComponent().inject(this);

        initWebView();
        enableUpButton();

        // Attaching before setDisclaimers matters because the presenter shows the first disclaimer
        // immediately and skips showing it when no view is attached.
        mPresenter.attachView(this);

        Intent intent = getIntent();
        List<Disclaimer> disclaimers = intent.getParcelableArrayListExtra(EXTRA_DISCLAIMERS);
        // Falls back to -1 when the extra is absent.
        long conferenceId = intent.getLongExtra(EXTRA_CONFERENCE_ID, -1L);
        mPresenter.setDisclaimers(disclaimers, conferenceId);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mAnalyticsLogger.logViewScreen("Disclaimers", null);
    }

    @Override
    protected void onDestroy() {
        // Detaching first means callbacks that arrive later find no view. Dismissing the dialog
        // afterwards keeps it from outliving the activity.
        mPresenter.detachView();
        hideJoinConferenceLoading();
        destroyWebView();
        super.onDestroy();
    }

    @Override
    public void showDisclaimer(@NonNull Disclaimer disclaimer) {
        setTitle(disclaimer.getTitle());
        // The disclaimer text becomes the WebView content, drawn with the current palette's font.
        ThemeManager.applyFontWithData(mWebView, disclaimer.getText(), PaletteHolder.getPalette().getFont());
    }

    @Override
    public void navigateToConferencesCarousel() {
        finish();
        // Finishing before starting removes this screen from the back stack; the same pattern is
        // used for registration and the dashboard.
        startActivity(ConferenceCardsActivity.getStartIntent(this, false));
    }

    @Override
    public void navigateToCompleteRegistration(long conferenceId) {
        finish();
        startActivity(CompleteRegistrationActivity.getStartIntent(this, conferenceId));
    }

    @Override
    public void navigateToDashboard() {
        finish();
        startActivity(DashboardActivity.getStartIntent(this, true));
    }

    @Override
    public void showError(@NonNull String errorMessage) {
        ActivityUtil.showSnackbar(mCoordinatorLayout, errorMessage);
    }

    @Override
    public void showJoinConferenceLoading() {
        if (mProgressDlg == null) {
            // Indeterminate and not cancelable, so it stays until hideJoinConferenceLoading
            // dismisses it.
            mProgressDlg = ProgressDialog.show(this, null, getString(R.string.conference_join_progress), true, false);
        }
    }

    @Override
    public void hideJoinConferenceLoading() {
        if (mProgressDlg != null) {
            mProgressDlg.dismiss();
            mProgressDlg = null;
        }
    }

    @Override
    public void navigateToSplash() {
        // Unlike the other navigation methods, this one does not call finish.
        startActivity(SplashActivity.getStartIntent(this));
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        WebSettings webSettings = mWebView.getSettings();
        // JavaScript is enabled for the disclaimer content, and the lint warning is suppressed on
        // the method.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        // Pinch zoom works while the on-screen zoom buttons stay hidden.
        webSettings.setDisplayZoomControls(false);

        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.setWebViewClient(new AnyEventWebViewClient());
    }

    private void destroyWebView() {
        // Guards against the bound view being null.
        if (mWebView != null) {
            mWebView.destroy();
        }
    }
}
