/*
 * Shows a confirmation screen with a transparent window that asks whether to open a conference
 * from a link passed in the starting intent. getStartIntent stores the link as an extra. The
 * positive button turns that link into a deep-link intent and starts it, and both buttons then
 * finish the activity. The buttons take the accent color of the palette currently held in
 * PaletteHolder, so a palette must already be set before this screen is created.
 */
package com.lanvovia.anyevent.ui.base;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvovia.anyevent.util.DeepLinks;
import com.tipmedcom.cony.mobile.R;

import timber.log.Timber;

public class NavigateToConferenceActivity extends BaseConferenceActivity {
    private static final String EXTRA_LINK = "com.tipmedcom.cony.mobile.EXTRA_LINK";

    /**
     * Both buttons are bound by the view binding class and tinted in onCreate.
     */
    @BindView(R.id.btnPositive)     Button          mBtnPositive;
    @BindView(R.id.btnNegative)     Button          mBtnNegative;

    @NonNull
    public static Intent getStartIntent(@NonNull Context context, @NonNull String link) {
        return new Intent(context, NavigateToConferenceActivity.class).putExtra(EXTRA_LINK, link);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The transparent window background lets the screen underneath show through around the
        // layout.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        int color = PaletteHolder.getPalette().getAccentColor();
        mBtnPositive.setTextColor(color);
        mBtnNegative.setTextColor(color);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_navigate_to_conference;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Fading out in both onPause and onResume replaces the default window animation, so the
        // screen appears and disappears with a fade instead of a slide.
        overridePendingTransition(android.R.anim.fade_out, android.R.anim.fade_out);
    }

    @Override
    protected void onResume() {
        super.onResume();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_in);
    }

    @OnClick(R.id.btnPositive)
    void navigateToConference() {
        // If the intent has no link, no navigation is attempted, but the activity still closes.
        String link = getIntent().getStringExtra(EXTRA_LINK);
        if (link != null) {
            Intent intent = DeepLinks.getStartIntent(link);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // A link that no installed activity can handle is only logged, and the screen then
                // closes as usual.
                Timber.e(e);
            }
        }
        // Close runs after both outcomes, so this screen never stays open once the positive button
        // is pressed.
        close();
    }

	@OnClick(R.id.btnNegative)
    void close() {
        finish();
    }
}
