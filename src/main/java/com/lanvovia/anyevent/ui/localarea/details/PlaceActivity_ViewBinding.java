/*
 * Connects PlaceActivity's view fields and its navigation click handler to views found in a source
 * view hierarchy, and undoes both in unbind. The constructor looks up each id as a required view,
 * so a layout missing any of them fails at binding time rather than later through a null field.
 * The binding holds the target and the button view until unbind clears them. unbind may run only
 * once.
 */
package com.lanvovia.anyevent.ui.localarea.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvovia.anyevent.ui.views.DotsLayout;
import com.tipmedcom.cony.mobile.R;

public class PlaceActivity_ViewBinding implements Unbinder {
  private PlaceActivity target;

  /**
   * Kept so that unbind can remove the click listener set on it.
   */
  private View fabNavigationView;

  @UiThread
  public PlaceActivity_ViewBinding(final PlaceActivity target, View source) {
    this.target = target;

    target.mCollapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsingToolbar, "field 'mCollapsingToolbar'", CollapsingToolbarLayout.class);
    target.mVpPlacePhotos = Utils.findRequiredViewAsType(source, R.id.vpPlacePhotos, "field 'mVpPlacePhotos'", ViewPager.class);
    target.mDotsLayout = Utils.findRequiredViewAsType(source, R.id.dots, "field 'mDotsLayout'", DotsLayout.class);
    target.mTvPlaceAddress = Utils.findRequiredViewAsType(source, R.id.tvPlaceAddress, "field 'mTvPlaceAddress'", TextView.class);
    target.mTvPlaceRating = Utils.findRequiredViewAsType(source, R.id.tvPlaceRating, "field 'mTvPlaceRating'", TextView.class);
    target.mRbPlaceRating = Utils.findRequiredViewAsType(source, R.id.rbPlaceRating, "field 'mRbPlaceRating'", RatingBar.class);
    target.mTvPlacePhone = Utils.findRequiredViewAsType(source, R.id.tvPlacePhone, "field 'mTvPlacePhone'", TextView.class);
    target.mTvPlaceWebsite = Utils.findRequiredViewAsType(source, R.id.tvPlaceWebsite, "field 'mTvPlaceWebsite'", TextView.class);

    View view;
    // The button is not stored on the activity. Only its clicks are routed, through a debouncing
    // listener that forwards to clickNavigation.
    view = Utils.findRequiredView(source, R.id.fabNavigation, "method 'clickNavigation'");
    fabNavigationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNavigation();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PlaceActivity target = this.target;
    // A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCollapsingToolbar = null;
    target.mVpPlacePhotos = null;
    target.mDotsLayout = null;
    target.mTvPlaceAddress = null;
    target.mTvPlaceRating = null;
    target.mRbPlaceRating = null;
    target.mTvPlacePhone = null;
    target.mTvPlaceWebsite = null;

    // Removing the listener drops the listener's reference to the activity.
    fabNavigationView.setOnClickListener(null);
    fabNavigationView = null;
  }
}
