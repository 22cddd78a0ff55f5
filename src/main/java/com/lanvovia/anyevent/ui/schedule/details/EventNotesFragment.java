/*
 * Shows the notes of one event in a vertical list with dividers. newInstance stores the event id
 * in the arguments. Once the activity is created, the fragment injects its presenter, sets up the
 * list, attaches itself as the view and asks the presenter to load notes for that id. The
 * presenter answers through showNotes, navigateToNote or showError. The view is detached in
 * onDestroyView so that later results are dropped, and errors show a snackbar whose retry action
 * repeats the load.
 */
package com.lanvovia.anyevent.ui.schedule.details;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.lanvovia.anyevent.data.model.Note;
import com.lanvovia.anyevent.ui.base.BaseFragment;
import com.lanvovia.anyevent.ui.notes.NoteViewModel;
import com.lanvovia.anyevent.ui.notes.details.NoteDetailActivity;
import com.lanvovia.anyevent.util.ActivityUtil;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.tipmedcom.cony.mobile.R;

import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

public class EventNotesFragment extends BaseFragment implements EventNotesView {

    @Inject
    EventNotesPresenter mPresenter;

    @BindView(R.id.rvNotes)
    RecyclerView mRvNotes;

    private static final String ARG_EVENT_ID = "ARG_EVENT_ID";

    /**
     * Created together with the fragment and kept across view recreations; showNotes replaces its
     * whole list each time.
     */
    private FastItemAdapter<NoteViewModel> mAdapter = new FastItemAdapter<>();

    public static EventNotesFragment newInstance(@NonNull UUID eventId) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_EVENT_ID, eventId);
        EventNotesFragment fragment = new EventNotesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_event_notes;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // mPresenter stays null until injection runs, so injection must come before attachView and
        // loadData.
        getFragmentComponent().inject(this);
        initUi();
        mPresenter.attachView(this);
        loadData();
    }

    @Override
    public void onDestroyView() {
        // Detaching before the view is torn down makes the presenter's isViewAttached checks fail,
        // so late results are not pushed into a destroyed view.
        mPresenter.detachView();
        super.onDestroyView();
    }

    @Override
    public void showNotes(@NonNull List<NoteViewModel> items) {
        mAdapter.setNewList(items);
    }

    @Override
    public void navigateToNote(@NonNull Note note) {
        startActivity(NoteDetailActivity.getStartIntent(getContext(), note.getId()));
    }

    @Override
    public void showError(@NonNull String message) {
        // getView is null once the view is gone, and in that case no snackbar is shown.
        View view = getView();
        if (view != null) {
            ActivityUtil.createRetrySupportSnackbar(view, message, v -> loadData()).show();
        }
    }

    private void loadData() {
        // If the argument is absent the cast yields null and nothing is loaded.
        UUID eventId = (UUID) getArguments().getSerializable(ARG_EVENT_ID);
        if (eventId != null) {
            mPresenter.loadData(eventId);
        }
    }

    private void initUi() {
        Context context = getContext();
        // A click opens the note's detail screen, using the context captured when initUi ran, and
        // returns true to mark the click as handled.
        mAdapter.withOnClickListener((v, adapter, item, position) -> {
            startActivity(NoteDetailActivity.getStartIntent(context, item.getNote().getId()));
            return true;
        });

        mRvNotes.setLayoutManager(new LinearLayoutManager(context));
        mRvNotes.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        mRvNotes.setAdapter(mAdapter);
    }
}
