/*
 * A dialog in which the user picks at most one event from the schedule modules in its arguments
 * and hands it back to the target fragment. Setup happens in onActivityCreated: inject, build the
 * list and search box, attach the presenter, then load the modules. Search text is trimmed,
 * lowercased and sent to the presenter, which pushes new lists back through showEvents. Done
 * returns the chosen event, or null, under KEY_SELECTED_EVENT with RESULT_OK, then dismisses.
 */
package com.lanvovia.anyevent.ui.notes.edit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;

import butterknife.BindView;

import com.lanvovia.anyevent.data.model.Event;
import com.lanvovia.anyevent.data.model.ScheduleModule;
import com.lanvovia.anyevent.ui.base.BaseDialogFragment;
import com.lanvovia.anyevent.ui.base.PaletteHolder;
import com.lanvovia.anyevent.ui.schedule.EventCardViewModel;
import com.lanvovia.anyevent.util.ActivityUtil;
import com.lanvovia.anyevent.util.ThemeManager;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.mikepenz.fastadapter.select.SelectExtension;
import com.tipmedcom.cony.mobile.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class NoteEventsDialogFragment extends BaseDialogFragment implements NoteEventsView {

    NoteEventsPresenter mPresenter;

    @BindView(R.id.rvNoteEvents)
    RecyclerView mRvNoteEvents;

    @BindView(R.id.searchView)
    SearchView mSearchView;

    private FastItemAdapter<EventCardViewModel> mFastAdapter;

    /**
     * The argument key must match the one read in onActivityCreated.
     */
    public static NoteEventsDialogFragment newInstance(@NonNull ArrayList<ScheduleModule> scheduleModules) {
        Bundle args = new Bundle();
        args.putParcelableArrayList("ARG_SCHEDULE_MODULES", scheduleModules);

        NoteEventsDialogFragment fragment = new NoteEventsDialogFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Injection fills mPresenter, so it must come before any presenter call.
        getFragmentComponent().inject(this);

        // The adapter is built before attachView and loadData, so it exists when the presenter
        // calls showEvents.
        initUi();

        mPresenter.attachView(this);

        ArrayList<ScheduleModule> modules = getArguments().getParcelableArrayList("ARG_SCHEDULE_MODULES");
        if (modules != null) {
            mPresenter.loadData(modules);
        }
    }

    @Override
    public void onDestroyView() {
        // The presenter is detached before the views are destroyed, so it stops calling showEvents
        // on them.
        mPresenter.detachView();
        super.onDestroyView();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.dialog_note_events;
    }

    @Override
    protected Integer getTitle() {
        return R.string.note_events_dialog_title;
    }

    @Override
    protected int getPositiveButtonName() {
        return R.string.note_dialog_action_done;
    }

    @Override
    protected void onPositiveSelected() {
        // Single select is on, so at most one item can be selected; with none, the result carries
        // a null event.
        Event event = null;

        Iterator<EventCardViewModel> itSelectedEvents = mFastAdapter.getExtension(SelectExtension.class)
                .getSelectedItems()
                .iterator();

        if (itSelectedEvents.hasNext()) {
            event = itSelectedEvents.next().getEvent();
        }

        Bundle data = new Bundle();
        data.putParcelable("KEY_SELECTED_EVENT", event);

        Intent intent = new Intent().putExtras(data);

        // The result goes straight to the target fragment, so the caller must set a target and
        // request code before showing the dialog.
        getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);

        dismiss();
    }

    @Override
    public void showEvents(@NonNull List<EventCardViewModel> items) {
        mFastAdapter.setNewList(items);
    }

    @Override
    public void showError(@NonNull String message) {
        ActivityUtil.showSnackbar(getView(), message);
    }

    private void initUi() {
        mFastAdapter = new FastItemAdapter<>();
        mFastAdapter
                .withSelectable(true)
                .withMultiSelect(false)
                .withSelectOnLongClick(false);

        mRvNoteEvents.setAdapter(mFastAdapter);
        mRvNoteEvents.setLayoutManager(new LinearLayoutManager(getContext()));

        ThemeManager.applyFont(mSearchView, PaletteHolder.getPalette().getFont());
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the SearchView's default handling; filtering
                // happens on every text change instead.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // For example, " Keynote " becomes "keynote" before it reaches the presenter.
                String text = newText.trim().toLowerCase();
                mPresenter.onSubmitSearch(text);

                return true;
            }
        });
    }
}
