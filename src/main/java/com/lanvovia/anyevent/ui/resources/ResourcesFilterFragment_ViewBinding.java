/*
 * Binds the six filter switches in a ResourcesFilterFragment layout to the fragment's fields and
 * forwards every checked-state change to the fragment's single onCheckedChanged handler. The
 * constructor looks up each switch in the given root view, stores it both in the fragment and in a
 * private field, and installs a listener on it. unbind reverses this by clearing the fragment's
 * fields and removing each listener. The private view fields let unbind reach the switches after
 * the fragment's own references are nulled.
 */
package com.lanvovia.anyevent.ui.resources;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tipmedcom.cony.mobile.R;

public class ResourcesFilterFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, and that is how a second unbind call is
   * detected.
   */
  private ResourcesFilterFragment target;

  /**
   * Switch references kept only for unbind, one per bound switch, each holding the view found just
   * before it is assigned in the constructor.
   */
  private View view2131296982;

  private View view2131296976;

  private View view2131296981;

  private View view2131296983;

  private View view2131296987;

  private View view2131296988;

  /**
   * Must run on the UI thread. An id missing from source makes findRequiredView throw, with the
   * field and method named in the message. A view that is not a SwitchCompat makes castView throw.
   */
  @UiThread
  public ResourcesFilterFragment_ViewBinding(ResourcesFilterFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.swOffline, "field 'mSwOffline' and method 'onCheckedChanged'");
    target.mSwOffline = Utils.castView(view, R.id.swOffline, "field 'mSwOffline'", SwitchCompat.class);
    view2131296982 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onCheckedChanged(Utils.castParam(button, "onCheckedChanged", 0, "onCheckedChanged", 0, SwitchCompat.class), isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.swAudio, "field 'mSwAudio' and method 'onCheckedChanged'");
    target.mSwAudio = Utils.castView(view, R.id.swAudio, "field 'mSwAudio'", SwitchCompat.class);
    view2131296976 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onCheckedChanged(Utils.castParam(button, "onCheckedChanged", 0, "onCheckedChanged", 0, SwitchCompat.class), isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.swImage, "field 'mSwImage' and method 'onCheckedChanged'");
    target.mSwImage = Utils.castView(view, R.id.swImage, "field 'mSwImage'", SwitchCompat.class);
    view2131296981 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onCheckedChanged(Utils.castParam(button, "onCheckedChanged", 0, "onCheckedChanged", 0, SwitchCompat.class), isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.swPdf, "field 'mSwPdf' and method 'onCheckedChanged'");
    target.mSwPdf = Utils.castView(view, R.id.swPdf, "field 'mSwPdf'", SwitchCompat.class);
    view2131296983 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onCheckedChanged(Utils.castParam(button, "onCheckedChanged", 0, "onCheckedChanged", 0, SwitchCompat.class), isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.swVideo, "field 'mSwVideo' and method 'onCheckedChanged'");
    target.mSwVideo = Utils.castView(view, R.id.swVideo, "field 'mSwVideo'", SwitchCompat.class);
    view2131296987 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onCheckedChanged(Utils.castParam(button, "onCheckedChanged", 0, "onCheckedChanged", 0, SwitchCompat.class), isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.swWeblink, "field 'mSwWeblink' and method 'onCheckedChanged'");
    target.mSwWeblink = Utils.castView(view, R.id.swWeblink, "field 'mSwWeblink'", SwitchCompat.class);
    view2131296988 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onCheckedChanged(Utils.castParam(button, "onCheckedChanged", 0, "onCheckedChanged", 0, SwitchCompat.class), isChecked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ResourcesFilterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The listeners removed below captured the fragment, so clearing them stops the switches from
    // calling into it or keeping it reachable after unbind.
    target.mSwOffline = null;
    target.mSwAudio = null;
    target.mSwImage = null;
    target.mSwPdf = null;
    target.mSwVideo = null;
    target.mSwWeblink = null;

    ((CompoundButton) view2131296982).setOnCheckedChangeListener(null);
    view2131296982 = null;
    ((CompoundButton) view2131296976).setOnCheckedChangeListener(null);
    view2131296976 = null;
    ((CompoundButton) view2131296981).setOnCheckedChangeListener(null);
    view2131296981 = null;
    ((CompoundButton) view2131296983).setOnCheckedChangeListener(null);
    view2131296983 = null;
    ((CompoundButton) view2131296987).setOnCheckedChangeListener(null);
    view2131296987 = null;
    ((CompoundButton) view2131296988).setOnCheckedChangeListener(null);
    view2131296988 = null;
  }
}
