/*
 * Connects ColorPicker's annotated view fields to the views in an inflated layout and disconnects
 * them again. The constructor looks up each id under source, checks its type and assigns the
 * field; a missing or mistyped view fails with a message naming that field. unbind then nulls
 * every field, so the dialog no longer holds its views.
 */
package com.lanvovia.anyevent.ui.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tipmedcom.cony.mobile.R;

public class ColorPicker_ViewBinding implements Unbinder {
  private ColorPicker target;

  @UiThread
  public ColorPicker_ViewBinding(ColorPicker target, View source) {
    this.target = target;

    // The preview only needs to be a View, so it is fetched without a type check.
    target.mColorView = Utils.findRequiredView(source, R.id.viewColor, "field 'mColorView'");
    target.mSbRedValue = Utils.findRequiredViewAsType(source, R.id.sbRedValue, "field 'mSbRedValue'", SeekBar.class);
    target.mSbGreenValue = Utils.findRequiredViewAsType(source, R.id.sbGreenValue, "field 'mSbGreenValue'", SeekBar.class);
    target.mSbBlueValue = Utils.findRequiredViewAsType(source, R.id.sbBlueValue, "field 'mSbBlueValue'", SeekBar.class);
    target.mTvRedValue = Utils.findRequiredViewAsType(source, R.id.tvRedValue, "field 'mTvRedValue'", TextView.class);
    target.mTvGreenValue = Utils.findRequiredViewAsType(source, R.id.tvGreenValue, "field 'mTvGreenValue'", TextView.class);
    target.mTvBlueValue = Utils.findRequiredViewAsType(source, R.id.tvBlueValue, "field 'mTvBlueValue'", TextView.class);
    target.mTvHexCode = Utils.findRequiredViewAsType(source, R.id.tvHexCode, "field 'mTvHexCode'", TextView.class);
    target.mGvPalette = Utils.findRequiredViewAsType(source, R.id.gvPalette, "field 'mGvPalette'", GridView.class);
  }

  /**
   * Clears target first, so a second call finds null and throws instead of running twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    ColorPicker target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mColorView = null;
    target.mSbRedValue = null;
    target.mSbGreenValue = null;
    target.mSbBlueValue = null;
    target.mTvRedValue = null;
    target.mTvGreenValue = null;
    target.mTvBlueValue = null;
    target.mTvHexCode = null;
    target.mGvPalette = null;
  }
}
