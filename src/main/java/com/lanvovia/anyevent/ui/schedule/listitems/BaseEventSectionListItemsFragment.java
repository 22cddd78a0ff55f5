/*
 * Shared base for the add and edit list screens of an event section: a RecyclerView with a
 * multi-select FastItemAdapter, a progress bar, and the ListItemListView callbacks that the
 * presenters drive. The adapter's selection listener mirrors selected rows into mSelectedItems,
 * then updates the activity title and invalidates the options menu, so subclasses can show their
 * actions only while something is selected. Subclasses supply injection, the presenter and the
 * count string. The presenter is attached in onResume and detached in onPause, where the selection
 * is also cleared.
 */
package com.lanvovia.anyevent.ui.schedule.listitems;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.lanvovia.anyevent.data.model.Event;
import com.lanvovia.anyevent.ui.base.BaseProgressSupportFragment;
import com.lanvovia.anyevent.ui.schedule.details.EventListItemViewModel;
import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.mikepenz.fastadapter.listeners.ClickEventHook;
import com.mikepenz.fastadapter.select.SelectExtension;
import com.tipmedcom.cony.mobile.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

abstract class BaseEventSectionListItemsFragment extends BaseProgressSupportFragment implements ListItemListView {

    /**
     * Argument keys written by the subclasses' newInstance methods and read by getEventId,
     * getSectionId and proceedSelectionChanges.
     */
    static final String ARG_EVENT_ID = "ARG_EVENT_ID";
    static final String ARG_TITLE = "ARG_TITLE";
    static final String ARG_SECTION_ID = "ARG_SECTION_ID";

    @BindView(R.id.pbLoading)
    ProgressBar mPbLoading;

    @BindView(R.id.rvItems)
    RecyclerView mRvItems;

    protected FastItemAdapter<EventListItemViewModel> mAdapter;
    protected SelectExtension<EventListItemViewModel> mSelectExtension;
    /**
     * Selected rows in the order they were picked, kept in step with the adapter by the selection
     * listener and clearSelection; subclasses pass this list straight to the presenter.
     */
    protected List<EventListItemViewModel> mSelectedItems = new ArrayList<>();

    @Override
    public void show(@NonNull Event event, @NonNull List<EventListItemViewModel> items) {
        mAdapter.setNewList(items);
    }

    @NonNull
    public Collection<EventListItemViewModel> getSelection() {
        return mSelectedItems;
    }

    @Override
    public void clearSelection() {
        // Deselects everything in the adapter and empties the mirror list, then restores the plain
        // title and rebuilds the menu.
        mSelectExtension.deselect();
        mSelectedItems.clear();

        proceedSelectionChanges();
    }

    @Override
    public void showStatusDialog(@NonNull Collection<EventListItemViewModel> items, @NonNull List<SectionStatusViewModel> sectionStatuses, int currentIndex) {
        final Context context = requireContext();

        final ArrayAdapter<SectionStatusViewModel> adapter = new ArrayAdapter<>(
                context,
                android.R.layout.simple_list_item_single_choice,
                sectionStatuses
        );

        new AlertDialog.Builder(context)
                .setTitle(R.string.event_listitems_select_status_title)
                .setSingleChoiceItems(adapter, currentIndex, (dialog, which) -> {
                    dialog.dismiss();

                    getPresenter().onStatusSelected(adapter.getItem(which), items);
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    @Override
    public void invalidate() {
        mAdapter.notifyAdapterDataSetChanged();
    }

    protected abstract int getActionCountResourceId();

    @NonNull
    @Override
    protected ProgressBar getProgress() {
        return mPbLoading;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Injection has to run before anything calls getPresenter, which the adapter hooks and
        // onResume rely on.
        inject();
        setHasOptionsMenu(true);

        mAdapter = new FastItemAdapter<>();
        // withSavedInstanceState restores the previous selection. Each select or deselect adds or
        // removes the row in mSelectedItems and refreshes the title and menu.
        mAdapter.withMultiSelect(true)
                .withSelectable(true)
                .withSelectWithItemUpdate(true)
                .withAllowDeselection(true)
                .withSavedInstanceState(savedInstanceState)
                .withSelectionListener((item, selected) -> {
                    if (selected) {
                        mSelectedItems.add(item);
                        proceedSelectionChanges();
                    } else {
                        mSelectedItems.remove(item);
                        proceedSelectionChanges();
                    }
                });
        // A tap on a row's menu panel opens the status choice for that single row, regardless of
        // the current selection.
        mAdapter.withEventHook(new ClickEventHook<EventListItemViewModel>() {
            @Override
            public void onClick(@NonNull View view, int position, @NonNull FastAdapter<EventListItemViewModel> fastAdapter, @NonNull EventListItemViewModel item) {
                getPresenter().onStatusMenuSelected(Collections.singletonList(item));
            }

            @Nullable
            @Override
            public View onBind(@NonNull RecyclerView.ViewHolder viewHolder) {
                // Only EventListItemViewModel holders expose the panel the click is attached to;
                // other holders fall back to the default.
                if (viewHolder instanceof EventListItemViewModel.ViewHolder) {
                    return ((EventListItemViewModel.ViewHolder) viewHolder).mPnlMenu;
                }
                return super.onBind(viewHolder);
            }
        });

        mSelectExtension = mAdapter.getExtension(SelectExtension.class);

        final Context context = requireContext();
        mRvItems.setLayoutManager(new LinearLayoutManager(context));
        mRvItems.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        mRvItems.setHasFixedSize(true);
        // With no item animator, rows rebound by selection updates redraw in place.
        mRvItems.setItemAnimator(null);
        mRvItems.setAdapter(mAdapter);
    }

    protected abstract void inject();

    protected abstract EventListItemsPresenter getPresenter();

    @Override
    public void onResume() {
        super.onResume();

        getPresenter().attachView(this);
    }

    @Override
    public void onPause() {
        getPresenter().detachView();
        // The selection does not survive leaving the screen: it is cleared on every pause, which
        // also resets the title.
        clearSelection();

        super.onPause();
    }

    @Nullable
    protected UUID getEventId() {
        return (UUID) getArguments().getSerializable(ARG_EVENT_ID);
    }

    @Nullable
    protected Long getSectionId() {
        // Bundle.getLong returns 0 when the key is absent, so the boxed result is not null.
        return getArguments().getLong(ARG_SECTION_ID);
    }

    protected void proceedSelectionChanges() {
        final int selectedCount = mSelectedItems.size();
        // With nothing selected the title falls back to ARG_TITLE. Otherwise the count string is
        // formatted with the number, so 3 selected rows give getString(res, 3).
        if (selectedCount == 0) {
            setTitle(getArguments().getString(ARG_TITLE));
        } else {
            setTitle(getString(getActionCountResourceId(), selectedCount));
        }

        // Makes the framework call onPrepareOptionsMenu again, so subclass actions follow the
        // selection.
        requireActivity().invalidateOptionsMenu();
    }

    private void setTitle(@Nullable final String title) {
        requireActivity().setTitle(title);
    }

}
