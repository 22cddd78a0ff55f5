/*
 * Shows a single-choice list of room locations in an alert dialog and reports the chosen one back
 * to its target fragment. newInstance packs the locations and an optional preselected location
 * into the arguments. onCreateDialog inflates and binds the layout, and onActivityCreated, which
 * runs afterwards, builds the adapter on the bound RecyclerView, sorts the locations by name and
 * marks the preselected entry. The positive button sends the selection through the target
 * fragment's onActivityResult, while the negative button only dismisses.
 */
package com.lanvovia.anyevent.ui.schedule.edit;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanvovia.anyevent.data.model.EventLocationLink;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.mikepenz.fastadapter.select.SelectExtension;
import com.tipmedcom.cony.mobile.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public class EventLocationDialogFragment extends DialogFragment {

    private FastItemAdapter<EventLocationViewModel> mFastAdapter;

    @BindView(R.id.rvEventLocations)
    RecyclerView mRvEventLocations;

    private Unbinder mUnbinder;

    /**
     * The caller must also set a target fragment before showing the dialog, because onLocationSet
     * delivers the result to it.
     */
    public static EventLocationDialogFragment newInstance(@NonNull ArrayList<EventLocationLink> roomLocationLinks,
                                                          @Nullable EventLocationLink preselectedLocation) {
        Bundle args = new Bundle();

        args.putParcelableArrayList("ARG_MODULE_LOCATIONS", roomLocationLinks);
        args.putParcelable("ARG_LOCATION", preselectedLocation);

        final EventLocationDialogFragment fragment = new EventLocationDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final AlertDialog.OnClickListener onPositiveBtnClickListener = (dialog, which) -> onLocationSet();
        final AlertDialog.OnClickListener onNegativeBtnClickListener = (dialog, which) -> dialog.dismiss();
        View mContent = getActivity().getLayoutInflater().inflate(R.layout.dialog_event_location, null);
        // Binding here fills mRvEventLocations, which initUi needs later in onActivityCreated, and
        // keeps the unbinder that onDestroyView releases.
        mUnbinder = ButterKnife.bind(this, mContent);

        return new AlertDialog.Builder(getContext())
                .setPositiveButton(
                        R.string.event_location_dialog_positive_btn,
                        onPositiveBtnClickListener
                ).setNegativeButton(
                        R.string.event_location_dialog_negative_btn,
                        onNegativeBtnClickListener
                )
                .setTitle(R.string.event_location_dialog_title)
                .setView(mContent)
                .create();
    }

    @Override
    public void onActivityCreated(Bundle arguments) {
        super.onActivityCreated(arguments);
        initUi();

        final ArrayList<EventLocationLink> roomLocationLinks = getArguments().getParcelableArrayList("ARG_MODULE_LOCATIONS");
        // If the arguments hold no list, the adapter stays empty and the dialog shows no rows.
        if (roomLocationLinks != null) {
            final EventLocationLink preselectedLocation = getArguments().getParcelable("ARG_LOCATION");

            //sort item by name
            Collections.sort(roomLocationLinks, (x, y) -> x.getName().compareToIgnoreCase(y.getName()));

            final List<EventLocationViewModel> roomItems = new ArrayList<>(roomLocationLinks.size());
            for (EventLocationLink location : roomLocationLinks) {
                EventLocationViewModel roomViewModel = new EventLocationViewModel(location);
                // Without a preselected location no row starts selected; otherwise only the row
                // equal to it is selected, so rooms A, B and C with B preselected mark just B.
                if (preselectedLocation != null) {
                    roomViewModel.withSetSelected(location.equals(preselectedLocation));
                }
                roomItems.add(roomViewModel);
            }

            // Replaces the adapter contents; the single-select mode set in initUi then keeps at
            // most one row selected.
            mFastAdapter.setNewList(roomItems);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUnbinder.unbind();
    }

    private void onLocationSet() {
        final Bundle result = new Bundle();

        final SelectExtension<EventLocationViewModel> selectExtension = mFastAdapter.getExtension(SelectExtension.class);
        //get the selected item
        final Set<EventLocationViewModel> mSelectedItem = selectExtension.getSelectedItems();

        // With nothing selected, the result holds null under this key and RESULT_OK is still sent,
        // so the receiver has to treat null as no location chosen.
        result.putParcelable("KEY_SELECTED_LOCATION", !mSelectedItem.isEmpty() ? mSelectedItem.iterator().next().getLocation() : null);
        Intent intent = new Intent().putExtras(result);
        getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
    }

    private void initUi() {
        mFastAdapter = new FastItemAdapter<>();
        // Selection happens by short click only and is limited to one row; deselection is not
        // turned off here, unlike in the reminder dialog.
        mFastAdapter.withSelectable(true)
                .withMultiSelect(false)
                .withSelectOnLongClick(false);

        mRvEventLocations.setAdapter(mFastAdapter);
        mRvEventLocations.setLayoutManager(new LinearLayoutManager(getContext()));
    }
}
