/*
 * Hosts AssetsFragment for a module id taken from the launch intent. getStartIntent stores the id
 * as a long extra. onCreate adds the fragment only on a fresh start, because after recreation the
 * fragment manager restores the existing one. If the extra is missing, no fragment is added.
 */
package com.lanvovia.anyevent.ui.list.assets;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.MenuItem;

import com.lanvovia.anyevent.ui.base.BaseConferenceActivity;
import com.lanvovia.anyevent.util.ActivityUtil;

public class AssetsActivity extends BaseConferenceActivity {

    public static Intent getStartIntent(@NonNull final Context context, final long moduleId) {
        final Intent starter = new Intent(context, AssetsActivity.class);
        starter.putExtra("com.tipmedcom.cony.mobile.EXTRA_MODULE_ID", moduleId);
        return starter;
    }

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableUpButton();
        if (savedInstanceState == null) {
            showAssets();
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void showAssets() {
        final Bundle bundle = getIntent().getExtras();
        // containsKey is needed because getLong returns 0 for a missing key, which would load
        // module 0.
        if (bundle != null && bundle.containsKey("com.tipmedcom.cony.mobile.EXTRA_MODULE_ID")) {
            final long moduleId = bundle.getLong("com.tipmedcom.cony.mobile.EXTRA_MODULE_ID");
            ActivityUtil.addFragment(getSupportFragmentManager(), AssetsFragment.newInstance(moduleId));
        }
    }
}
