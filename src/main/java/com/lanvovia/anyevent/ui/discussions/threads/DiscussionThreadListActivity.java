/*
 * Hosts the discussion thread list for the one module passed in the launch intent. It sets the
 * title from that module, adds the list fragment on first creation, and logs analytics on every
 * start.
 */
package com.lanvovia.anyevent.ui.discussions.threads;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.lanvovia.anyevent.data.model.Module;
import com.lanvovia.anyevent.ui.base.BaseConferenceActivity;
import com.lanvovia.anyevent.util.ActivityUtil;

public class DiscussionThreadListActivity
    extends BaseConferenceActivity {

  private static final String EXTRA_MODULE = "com.tipmedcom.cony.mobile.EXTRA_MODULE";

  /**
   * The module travels as a parcelable extra; onCreate and onStart both read it back.
   */
  public static Intent getStartIntent(@NonNull Context aContext, @NonNull Module aModule) {
    Intent intent = new Intent(aContext, DiscussionThreadListActivity.class);
    intent.putExtra(EXTRA_MODULE, aModule);

    return intent;
  }

  @Override
  protected void onCreate(@Nullable Bundle aSavedInstanceState) {
    super.onCreate(aSavedInstanceState);
    getActivityComponent().inject(this);

    enableUpButton();

    Module module = getIntent().getParcelableExtra(EXTRA_MODULE);
    if (module != null) {
      setTitle(module.getName());

      // After recreation the fragment manager restores the existing fragment, so adding only
      // without saved state avoids a second copy.
      if (aSavedInstanceState == null) {
        ActivityUtil.addFragment(getSupportFragmentManager(), DiscussionThreadListFragment.newInstance(module.getId()));
      }
    }
  }

  @Override
  protected void onStart() {
    super.onStart();

    // Requires the module extra to be present in the intent.
    Module module = getIntent().getParcelableExtra(EXTRA_MODULE);
    final String moduleName = module.getName();
    final Long moduleId = module.getId();

    mAnalyticsLogger.logModuleEvent("MODULE_DISCUSSIONS", moduleId, moduleName);
    mAnalyticsLogger.logViewScreen(moduleName, moduleId);
  }

}
