/*
 * Shows one module's notes as an expandable list of header rows with note rows under them, with
 * spinners for group and note filters, a search field, an empty view and a progress bar. A
 * presenter drives the fragment through NotesView callbacks; the fragment attaches to it in
 * onResume, reloads on every resume and detaches in onPause. Filter positions, the search query
 * and the expanded header positions are saved in instance state and handed back to the presenter
 * or kept on restore. Pending expanded positions are reapplied once on the next showNotes; without
 * them the first header is expanded.
 */
package com.lanvovia.anyevent.ui.notes;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;

import com.lanvovia.anyevent.data.model.Note;
import com.lanvovia.anyevent.ui.base.BaseFragment;
import com.lanvovia.anyevent.ui.base.PaletteHolder;
import com.lanvovia.anyevent.ui.notes.details.NoteDetailActivity;
import com.lanvovia.anyevent.util.ActivityUtil;
import com.lanvovia.anyevent.util.ThemeManager;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.mikepenz.fastadapter.expandable.ExpandableExtension;
import com.tipmedcom.cony.mobile.R;

import java.util.List;

import javax.inject.Inject;

public class NotesFragment extends BaseFragment implements NotesView {

    private static final String ARG_MODULE_ID = "ARG_MODULE_ID";
    private static final String KEY_GROUP_FILTER_POSITION = "KEY_GROUP_FILTER_POSITION";
    private static final String KEY_FILTER_POSITION = "KEY_FILTER_POSITION";
    private static final String KEY_EXPANDED_ITEM_POSITIONS = "KEY_EXPANDED_ITEM_POSITIONS";
    private static final String KEY_SEARCH_QUERY = "KEY_SEARCH_QUERY";

    @BindView(R.id.pbLoading)
    ProgressBar mPbLoading;

    @BindView(R.id.rvNotes)
    RecyclerView mRvNotes;

    @BindView(R.id.sprNotesFilters)
    Spinner mSprNotesFilters;

    @BindView(R.id.sprNotesGroupFilters)
    Spinner mSprNotesGroupFilters;

    @BindView(android.R.id.empty)
    LinearLayout mEmptyView;

    @BindView(R.id.tvEmpty)
    TextView mTvEmpty;

    @BindView(R.id.ivEmpty)
    ImageView mIvEmpty;

    @Inject
    NotesPresenter mPresenter;

    private FastItemAdapter<NoteExpandableHeaderViewModel> mAdapter;
    private ExpandableExtension<NoteExpandableHeaderViewModel> mExpandableExtension;
    /**
     * Expanded header positions waiting for the next showNotes; null means none are pending, which
     * makes showNotes expand header 0 instead.
     */
    private int[] mExpandedItemPositions;
    private NoteFiltersAdapter mFiltersAdapter;

    public static NotesFragment newInstance(long moduleId) {
        Bundle args = new Bundle();
        args.putLong(ARG_MODULE_ID, moduleId);

        NotesFragment result = new NotesFragment();
        result.setArguments(args);
        return result;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_notes;
    }

    @Override
    public void showNotes(@NonNull List<NoteExpandableHeaderViewModel> notes) {
        mEmptyView.setVisibility(View.GONE);
        mRvNotes.setVisibility(View.VISIBLE);

        mAdapter.setNewList(notes);

        // Applied once and then cleared: if [0, 2] was restored, headers 0 and 2 open and the
        // field becomes null, so a later refresh with nothing pending expands header 0.
        if (mExpandedItemPositions != null) {
            for (int position : mExpandedItemPositions) {
                mExpandableExtension.expand(position);
            }
            mExpandedItemPositions = null;
        } else {
            mExpandableExtension.expand(0);
        }
    }

    @Override
    public void showNotesEmpty(@StringRes int notesFilter) {
        mRvNotes.setVisibility(View.GONE);
        mTvEmpty.setText(notesFilter);
        mEmptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void navigateToNote(@NonNull Note note) {
        Intent intent = NoteDetailActivity.getStartIntent(getContext(), note.getId());
        startActivity(intent);
    }

    @Override
    public void showLoadingProgress() {
        mSprNotesGroupFilters.setVisibility(View.INVISIBLE);
        mSprNotesFilters.setVisibility(View.INVISIBLE);
        mRvNotes.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);

        mPbLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoadingProgress() {
        mPbLoading.setVisibility(View.GONE);
    }

    @Override
    public void showError(@NonNull String error) {
        View view = getView();
        if (view != null) {
            // The snackbar's retry action reloads the module through loadData, using the id from
            // the fragment arguments.
            Snackbar snackbar = ActivityUtil.createRetrySupportSnackbar(view, error, v -> loadData());
            snackbar.show();
        }
    }

    @Override
    public void showNoteGroupFilters(int position) {
        mSprNotesGroupFilters.setVisibility(View.VISIBLE);
        // The listener is installed only when none is present, so later calls just move the
        // selection without stacking listeners; each selection forwards the new position to the
        // presenter.
        mSprNotesGroupFilters.setSelection(position, false);

        if (mSprNotesGroupFilters.getOnItemSelectedListener() == null) {
            mSprNotesGroupFilters.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    mPresenter.onGroupFilterSelected(position);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    // no-op
                }
            });
        }
    }

    @Override
    public void showNoteFilters(int position, boolean showMyNotes, boolean showPublishedNotes) {
        mSprNotesFilters.setVisibility(View.VISIBLE);

        // The adapter's flags are updated before the selection is applied, so the position is set
        // on the adapter's current state.
        mFiltersAdapter.setShowMyNotes(showMyNotes);
        mFiltersAdapter.setShowPublishedNotes(showPublishedNotes);

        mSprNotesFilters.setSelection(position, false);

        if (mSprNotesFilters.getOnItemSelectedListener() == null) {
            mSprNotesFilters.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    mPresenter.onFilterSelected(position);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    // no op
                }
            });
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
        // Injection must come before the restore block, which writes into mPresenter.
        getFragmentComponent().inject(this);

        // The restored values reach the presenter here, before onResume runs, so the first
        // loadData already uses the saved filters and search query.
        if (savedInstanceState != null) {
            int groupFilterPosition = savedInstanceState.getInt(KEY_GROUP_FILTER_POSITION);
            mPresenter.setNotesGroupFilterPosition(groupFilterPosition);

            int filterPosition = savedInstanceState.getInt(KEY_FILTER_POSITION);
            mPresenter.setNotesFilterPosition(filterPosition);
            mPresenter.setSearchQuery(savedInstanceState.getString(KEY_SEARCH_QUERY));

            mExpandedItemPositions = savedInstanceState.getIntArray(KEY_EXPANDED_ITEM_POSITIONS);
        }

        initNotesRecyclerView();
        initEmptyView();
        initNotesGroupFilter();
        initNotesFilter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Attaching before loadData lets the presenter's callbacks reach this view; the matching
        // detach is in onPause.
        mPresenter.attachView(this);
        loadData();
    }

    @Override
    public void onPause() {
        mPresenter.detachView();
        super.onPause();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.fragment_notes, menu);

        MenuItem searchItem = menu.findItem(R.id.actionSearch);
        SearchView searchView = (SearchView) searchItem.getActionView();
        ThemeManager.applyFont(searchView, PaletteHolder.getPalette().getFont());

        // A saved query reopens the search field with its text; setQuery is called before the text
        // listener is added, so restoring it sends no search to the presenter.
        String searchQuery = mPresenter.getSearchQuery();
        if (!TextUtils.isEmpty(searchQuery)) {
            searchItem.expandActionView();
            searchView.setQuery(searchQuery, false);
        }

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Every text change is sent trimmed and lower-cased, e.g. " Agenda " becomes
                // "agenda"; submit returns false and leaves the event to SearchView's default
                // handling.
                mPresenter.onSubmitSearch(newText.trim().toLowerCase());
                return true;
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        int groupFilterPosition = mPresenter.getNotesGroupFilterPosition();
        outState.putInt(KEY_GROUP_FILTER_POSITION, groupFilterPosition);
        int filterPosition = mPresenter.getNotesFilterPosition();
        outState.putInt(KEY_FILTER_POSITION, filterPosition);

        // The positions are kept in the field as well as the bundle, so if this instance survives,
        // its next showNotes reopens the same headers.
        mExpandedItemPositions = mExpandableExtension.getExpandedItems();
        outState.putIntArray(KEY_EXPANDED_ITEM_POSITIONS, mExpandedItemPositions);
        outState.putString(KEY_SEARCH_QUERY, mPresenter.getSearchQuery());

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onSyncCompleted(long conferenceId) {
        super.onSyncCompleted(conferenceId);
        // The expanded positions are captured before the presenter reloads, so the refreshed list
        // reopens the same headers.
        mExpandedItemPositions = mExpandableExtension.getExpandedItems();

        // The fragment must have been created through newInstance, which stores the module id in
        // the arguments.
        long moduleId = getArguments().getLong(ARG_MODULE_ID);
        mPresenter.onSyncCompleted(conferenceId, moduleId);
    }

    private void initNotesFilter() {
        mFiltersAdapter = NoteFiltersAdapter.create(getContext());
        mSprNotesFilters.setAdapter(mFiltersAdapter);
    }

    private void initNotesGroupFilter() {
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getContext(),
                R.array.notes_group_filter, R.layout.item_spinner);
        adapter.setDropDownViewResource(R.layout.item_spinner_dropdown);
        mSprNotesGroupFilters.setAdapter(adapter);
    }

    private void initEmptyView() {
        // The background must be a LayerDrawable holding a GradientDrawable layer with id circle,
        // or these casts throw; the circle is tinted with the palette's secondary colour.
        LayerDrawable layerDrawable = (LayerDrawable) mIvEmpty.getBackground();
        GradientDrawable circle = (GradientDrawable) layerDrawable.findDrawableByLayerId(R.id.circle);
        circle.setColor(PaletteHolder.getPalette().getSecondaryColor());
    }

    private void initNotesRecyclerView() {
        mAdapter = new FastItemAdapter<>();
        mExpandableExtension = new ExpandableExtension<>();
        // The expandable extension is registered before the adapter is set on the list, so expand
        // and getExpandedItems work from the first showNotes on.
        mAdapter.addExtension(mExpandableExtension);

        mRvNotes.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvNotes.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        mRvNotes.setAdapter(mAdapter);
    }

    private void loadData() {
        long moduleId = getArguments().getLong(ARG_MODULE_ID);
        mPresenter.loadData(moduleId);
    }
}
