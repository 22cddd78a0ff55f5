/*
 * Drives a contextual action bar from the selection state of a FastAdapter list. A long click on a
 * selectable item opens the mode, selects that item and sets the title to the count. Later clicks
 * work out the count the click will leave and retitle the bar. The inner ActionBarCallBack
 * inflates the menu and turns off select-on-long-click while the mode is open, passing each event
 * on to the caller's callback. When the mode is destroyed it clears the mode, turns long-click
 * selection back on and deselects everything. mActionMode is the shared state: null means no mode
 * is open.
 */
package com.lanvovia.anyevent.util;

import android.support.annotation.MenuRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.R;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.lanvovia.anyevent.ui.base.PaletteHolder;
import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.select.SelectExtension;

public class ActionModeHelper<Item extends IItem> {

    /**
     * Non-null exactly while a mode started by this helper is open; isActive reads it and
     * onDestroyActionMode sets it back to null.
     */
    private ActionMode mActionMode;
    private ActionModeTitleProvider mTitleProvider;

    private SelectExtension<Item> mSelectExtension;
    private FastAdapter<Item> mFastAdapter;
    /**
     * mInternalCallback is what the activity receives when a mode starts; mCallback is the
     * caller's callback, to which the internal one forwards each event.
     */
    private ActionMode.Callback mInternalCallback, mCallback;

    @MenuRes
    private int mCabMenu;

    public ActionModeHelper(@NonNull FastAdapter<Item> fastAdapter, @MenuRes int cabMenu, @NonNull ActionMode.Callback callback) {
        mFastAdapter = fastAdapter;
        mCabMenu = cabMenu;
        mCallback = callback;
        mInternalCallback = new ActionBarCallBack();

        // Selection counts and deselecting all rely on this extension, so construction fails at
        // once without it instead of failing later on a null.
        mSelectExtension = fastAdapter.getExtension(SelectExtension.class);
        if (mSelectExtension == null) {
            throw new IllegalStateException("The provided FastAdapter requires the `SelectExtension` or `withSelectable(true)`");
        }
    }

    public ActionModeHelper<Item> withTitleProvider(@NonNull ActionModeTitleProvider titleProvider) {
        mTitleProvider = titleProvider;
        return this;
    }

    public boolean isActive() {
        return mActionMode != null;
    }

    @Nullable
    public ActionMode startActionMode(@NonNull AppCompatActivity activity) {
        if (!isActive()) {
            mActionMode = activity.startSupportActionMode(mInternalCallback);
            // The mode is already open by this point, so checkActionMode does not start a second
            // one and only sets the title, which is "0" or the provider's text for zero.
            checkActionMode(activity, 0);
            tintActionBar(activity);
        }
        return mActionMode;
    }

    public void onClick(@NonNull IItem item) {
        // With no activity, checkActionMode can never start a mode, so this overload only retitles
        // a mode that is already open.
        onClick(null, item);
    }

    public void onClick(@Nullable AppCompatActivity activity, @NonNull IItem item) {
        if (isActive()) {
            // Predicts the count after the click toggles the item: with 3 selected, clicking a
            // selected item gives 2, clicking an unselected selectable item gives 4, and an
            // unselectable item leaves 3.
            int count = mSelectExtension.getSelectedItems().size();

            if (item.isSelected()) {
                count--;
            } else if (item.isSelectable()) {
                count++;
            }

            checkActionMode(activity, count);
        }
    }

    public ActionMode onLongClick(@NonNull AppCompatActivity activity, int position) {
        if (!isActive() && mFastAdapter.getItem(position).isSelectable()) {
            mActionMode = activity.startSupportActionMode(mInternalCallback);
            tintActionBar(activity);
            // The item is selected after the mode starts, so select-on-long-click has already been
            // turned off by onCreateActionMode.
            mSelectExtension.select(position);
            // The count is 1 because exactly one item was just selected; the mode is already open,
            // so this only sets the title.
            checkActionMode(activity, 1);
        }

        return mActionMode;
    }

    public void restoreActionMode() {
        if (isActive() && mCallback != null) {
            // Passes a null menu to the caller's onCreateActionMode, so the caller's code must
            // accept that; the menu is not inflated again here.
            mCallback.onCreateActionMode(mActionMode, null);
        }

        // The title comes from the selection extension's current selections; updateTitle does
        // nothing if no mode is open.
        updateTitle(mSelectExtension.getSelections().size());
    }

    public void reset() {
        if (isActive()) {
            mActionMode.finish();
            // Cleared here so isActive reports false right after reset returns.
            mActionMode = null;
        }
    }

    private void tintActionBar(@NonNull AppCompatActivity activity) {
        if (mActionMode != null) {
            // Looks up the action mode bar by its support-library view id and paints it with the
            // current palette's primary color.
            View actionBarView = activity.findViewById(R.id.action_mode_bar);
            int primaryColor = PaletteHolder.getPalette().getPrimaryColor();
            actionBarView.setBackgroundColor(primaryColor);
        }
    }

    private ActionMode checkActionMode(@Nullable AppCompatActivity activity, int count) {
        // A new mode starts only when an activity is given, no mode is open and the count is not
        // zero.
        if (!isActive() && count != 0 && activity != null) {
            mActionMode = activity.startSupportActionMode(mInternalCallback);
        }

        updateTitle(count);

        return mActionMode;
    }

    private void updateTitle(int count) {
        if (isActive()) {
            if (mTitleProvider != null) {
                mActionMode.setTitle(mTitleProvider.getTitle(count));

            } else {
                // With no title provider the title is the bare number, for example "3".
                mActionMode.setTitle(String.valueOf(count));
            }
        }
    }

    private class ActionBarCallBack implements ActionMode.Callback {

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            // Inflate a menu resource providing context menu items.
            MenuInflater inflater = mode.getMenuInflater();
            inflater.inflate(mCabMenu, menu);

            // Stops long clicks from changing the selection while the bar is open;
            // onDestroyActionMode turns it back on.
            mFastAdapter.withSelectOnLongClick(false);

            // With no caller callback the mode is still created; otherwise the caller's result
            // decides.
            return mCallback == null || mCallback.onCreateActionMode(mode, menu);
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Without a caller callback this returns false, meaning the menu was not changed.
            return mCallback != null && mCallback.onPrepareActionMode(mode, menu);
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            // Without a caller callback no menu click is handled.
            return mCallback != null && mCallback.onActionItemClicked(mode, item);
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // Cleared first so isActive is already false while the rest of the teardown and the
            // caller's callback run.
            mActionMode = null;
            mFastAdapter.withSelectOnLongClick(true);
            // Deselects every item, so closing the bar always ends with an empty selection.
            mSelectExtension.deselect();

            if (mCallback != null) {
                mCallback.onDestroyActionMode(mode);
            }
        }
    }

    /**
     * Supplies the action bar title for a given number of selected items.
     */
    public interface ActionModeTitleProvider {
        @NonNull
        String getTitle(int selectedCount);
    }
}
