/*
 * Base for form dialogs. It inflates a subclass layout into an AlertDialog with cancel and submit
 * buttons, injects the fragment, binds its views, and keeps a dependency component alive across
 * configuration changes. Each fragment gets a numeric id that is saved in its state, and a static
 * map holds a ConfigPersistentComponent under that id. A recreated fragment therefore reuses the
 * same component until a destroy that is not a configuration change removes it. onCreate has to
 * build the component before onCreateDialog injects from it.
 */
package com.lanvovia.anyevent.ui.base;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.DialogFragment;
import android.support.v4.util.LongSparseArray;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanvovia.anyevent.AnyEventApplication;
import com.lanvovia.anyevent.injection.component.ConfigPersistentComponent;
import com.lanvovia.anyevent.injection.component.DaggerConfigPersistentComponent;
import com.lanvovia.anyevent.injection.component.FragmentComponent;
import com.lanvovia.anyevent.injection.module.FragmentModule;
import com.tipmedcom.cony.mobile.R;

import java.util.concurrent.atomic.AtomicLong;

import timber.log.Timber;

public abstract class BaseDialogFragment extends DialogFragment {
  /**
   * Shared by every dialog fragment in the process; ids start at 0 and go up.
   */
  private static final AtomicLong NEXT_ID = new AtomicLong(0);
  private static final LongSparseArray<ConfigPersistentComponent> COMPONENTS_MAP = new LongSparseArray<>();
  private long mDialogFragmentId;
  private FragmentComponent mFragmentComponent;
  private Unbinder mUnbinder;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mDialogFragmentId = savedInstanceState != null ? savedInstanceState.getLong("KEY_DIALOG_ID") : NEXT_ID.getAndIncrement();
    // Ids given out later in this process must stay above a restored one.
    for (long next = NEXT_ID.get(); next <= mDialogFragmentId; next = NEXT_ID.get()) {
      // Repeats if another thread changes the counter between reading it and setting it. Example:
      // a restored id of 7 with the counter at 3 moves the counter to 8. If the counter is already
      // 9, the loop body never runs.
      if (NEXT_ID.compareAndSet(next, mDialogFragmentId + 1)) break;
    }
    initConfigPersistentComponent();
  }

  @Override
  public void onSaveInstanceState(@NonNull Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putLong("KEY_DIALOG_ID", mDialogFragmentId);
  }

  @Override
  public void onDestroy() {
    // On rotation the entry stays, so the recreated fragment restores the same id and finds its
    // component.
    if (!requireActivity().isChangingConfigurations()) {
      Timber.i("Clearing ConfigPersistentComponent id=%d", mDialogFragmentId);
      COMPONENTS_MAP.remove(mDialogFragmentId);
    }
    super.onDestroy();
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    View view = requireActivity().getLayoutInflater().inflate(getLayoutResource(), null);
    // The positive button gets a null listener here and its real listener in onStart. AlertDialog
    // dismisses itself after its own button listener runs, so a listener set directly on the
    // button lets onPositiveSelected decide whether the dialog closes.
    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext())
        .setPositiveButton(getPositiveButtonName(), null)
        .setNegativeButton(getNegativeButtonName(), (dialogInterface, i) -> onNegativeSelected())
        .setView(view);

    if (getTitle() != null) {
      dialogBuilder.setTitle(getTitle());
    }

    injectDependencies(view);

    return dialogBuilder.create();
  }

  @Override
  public void onStart() {
    super.onStart();
    // The button exists only after the dialog has been shown, which super.onStart does.
    AlertDialog dialog = (AlertDialog) getDialog();
    dialog.getButton(DialogInterface.BUTTON_POSITIVE)
        .setOnClickListener(v -> onPositiveSelected());
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    mUnbinder.unbind();
  }

  public FragmentComponent getFragmentComponent() {
    return mFragmentComponent;
  }

  protected abstract void onPositiveSelected();

  protected void onNegativeSelected() {
    getDialog().dismiss();
  }

  @Nullable
  @StringRes
  protected abstract Integer getTitle();

  @LayoutRes
  protected abstract int getLayoutResource();

  @StringRes
  protected int getNegativeButtonName() {
    return R.string.dialog_action_cancel;
  }

  @StringRes
  protected int getPositiveButtonName() {
    return R.string.dialog_action_sumbit;
  }

  private void injectDependencies(View view) {
    getFragmentComponent().inject(this);

    mUnbinder = ButterKnife.bind(this, view);
  }

  private void initConfigPersistentComponent() {
    ConfigPersistentComponent component;
    if (COMPONENTS_MAP.get(mDialogFragmentId) == null) {
      Timber.i("Creating new ConfigPersistentComponent id=%d", mDialogFragmentId);
      component = DaggerConfigPersistentComponent.builder()
          .applicationComponent(AnyEventApplication.get(requireContext()).getComponent())
          .build();
      COMPONENTS_MAP.put(mDialogFragmentId, component);
    } else {
      Timber.i("Reusing ConfigPersistentComponent id=%d", mDialogFragmentId);
      component = COMPONENTS_MAP.get(mDialogFragmentId);
    }
    // A fresh FragmentComponent is built each time, even when the parent component is reused.
    mFragmentComponent = component.fragmentComponent(new FragmentModule());
  }
}
