/*
 * Shows a list of FieldsChoice tags in a dialog with one close button. newInstance stores the
 * choices as a parcelable list in the arguments, and onCreateDialog inflates the layout and binds
 * mRvTags. onActivityCreated then reads the arguments back and fills the list with one
 * AvailableTagViewModel per choice. The binding made in onCreateDialog is released in
 * onDestroyView, so mRvTags is usable only between those calls.
 */
package com.lanvovia.anyevent.ui.schedule;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanvovia.anyevent.data.model.FieldsChoice;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.tipmedcom.cony.mobile.R;

import java.util.ArrayList;
import java.util.List;

public class AvailableTagsDialogFragment extends DialogFragment {

  private static final String ARG_CHOICES = "ARG_CHOICES";

  @BindView(R.id.rvTags)
  RecyclerView mRvTags;

  private Unbinder mUnbinder;

  /**
   * An empty public constructor lets the system recreate the fragment, so state travels in the
   * arguments bundle instead.
   */
  public AvailableTagsDialogFragment() {
  }

  public static AvailableTagsDialogFragment newInstance(
      @NonNull ArrayList<FieldsChoice> choices) {
    Bundle args = new Bundle();
    args.putParcelableArrayList(ARG_CHOICES, choices);
    AvailableTagsDialogFragment fragment = new AvailableTagsDialogFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @SuppressLint("InflateParams")
  @NonNull
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    LayoutInflater inflater = getActivity().getLayoutInflater();
    // A null root is used because the dialog, not a parent view, hosts the layout, and the lint
    // warning is suppressed for this.
    View view = inflater.inflate(R.layout.dialog_available_tags, null);
    mUnbinder = ButterKnife.bind(this, view);

    final AlertDialog.Builder builder = new AlertDialog.Builder(getContext())
        .setNegativeButton(R.string.available_tags_dialog_close,
            (dialogInterface, i) -> dialogInterface.dismiss())
        .setTitle(R.string.schedule_action_available_tags)
        .setView(view);

    return builder.create();
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    Bundle args = getArguments();
    final ArrayList<FieldsChoice> choices = args.getParcelableArrayList(ARG_CHOICES);
    // Without stored choices the list stays empty and no adapter or layout manager is attached.
    if (choices == null) {
      return;
    }
    // For example, three choices give three row models in their original order.
    final List<AvailableTagViewModel> tagViewModels = new ArrayList<>();
    for (final FieldsChoice choice : choices) {
      tagViewModels.add(new AvailableTagViewModel(choice));
    }
    final FastItemAdapter<AvailableTagViewModel> adapter = new FastItemAdapter<>();
    adapter.set(tagViewModels);
    mRvTags.setLayoutManager(new LinearLayoutManager(getContext()));
    mRvTags.setAdapter(adapter);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // mUnbinder is assigned only in onCreateDialog, so this relies on that call having run first.
    mUnbinder.unbind();
  }

}
