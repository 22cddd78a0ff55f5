package com.lanvovia.anyevent.ui.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tipmedcom.cony.mobile.R;

/**
 * Binds the pager and its tabs for every TabsViewPagerActivity subclass that has no binding of
 * its own.
 */
public class TabsViewPagerActivity_ViewBinding implements Unbinder {
  private TabsViewPagerActivity target;

  @UiThread
  public TabsViewPagerActivity_ViewBinding(TabsViewPagerActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabsViewPagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabs = null;
  }
}
