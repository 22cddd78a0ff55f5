/*
 * ButterKnife binding for UpdatePostDetailActivity. The constructor finds the pager, both nav
 * buttons and the nav container in the source view and writes them into the activity's fields. It
 * also attaches click listeners that forward to previousPage and nextPage. unbind reverses this
 * once, nulling the fields and removing the listeners.
 */
package com.lanvovia.anyevent.ui.updates.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tipmedcom.cony.mobile.R;

public class UpdatePostDetailActivity_ViewBinding implements Unbinder {
  private UpdatePostDetailActivity target;

  /**
   * The two button views are kept in these fields so unbind can remove the click listeners set on
   * them.
   */
  private View view2131296394;

  private View view2131296391;

  @UiThread
  public UpdatePostDetailActivity_ViewBinding(final UpdatePostDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vpUpdatePosts, "field 'mViewPager'", ViewPager.class);
    // The required lookup fails if the view is missing, so the layout must contain every bound id.
    view = Utils.findRequiredView(source, R.id.btnPrev, "field 'mBtnPrev' and method 'previousPage'");
    target.mBtnPrev = Utils.castView(view, R.id.btnPrev, "field 'mBtnPrev'", Button.class);
    view2131296394 = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before the previous one has
    // been handled, so a rapid double tap moves the pager once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.previousPage();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'mBtnNext' and method 'nextPage'");
    target.mBtnNext = Utils.castView(view, R.id.btnNext, "field 'mBtnNext'", Button.class);
    view2131296391 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextPage();
      }
    });
    target.mNavContainer = Utils.findRequiredViewAsType(source, R.id.navigationContainer, "field 'mNavContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdatePostDetailActivity target = this.target;
    // A second unbind throws, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mBtnPrev = null;
    target.mBtnNext = null;
    target.mNavContainer = null;

    view2131296394.setOnClickListener(null);
    view2131296394 = null;
    view2131296391.setOnClickListener(null);
    view2131296391 = null;
  }
}
