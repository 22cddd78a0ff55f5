/*
 * Shows a multi-select list of filter choices and returns the ticked ones to the caller. A caller
 * builds the launch intent with getStartIntent. onCreate injects dependencies, sets up the list,
 * attaches the presenter and fills the list from the intent extras. Menu taps go to the presenter,
 * which calls back navigateToEntityScreen to return the selected choices as FilterValue objects,
 * or close to back out. The input-data bundle passed in at launch is handed back with the result
 * as received.
 */
package com.lanvovia.anyevent.ui.editors;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.BindView;

import com.lanvovia.anyevent.data.model.FieldFilter;
import com.lanvovia.anyevent.data.model.FieldFilterType;
import com.lanvovia.anyevent.data.model.FieldsChoice;
import com.lanvovia.anyevent.data.model.FilterValue;
import com.lanvovia.anyevent.ui.base.BaseConferenceActivity;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.mikepenz.fastadapter.select.SelectExtension;
import com.tipmedcom.cony.mobile.R;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class FilterEditorActivity extends BaseConferenceActivity implements FilterEditorView {

    @BindView(R.id.rvTags)
    RecyclerView mRvTags;

    @Inject
    FilterEditorPresenter mPresenter;

    /**
     * Holds one SelectableTagViewModel per choice. Its SelectExtension is what
     * navigateToEntityScreen reads to decide which choices go into the result.
     */
    private FastItemAdapter<SelectableTagViewModel> mFastAdapter;

    /**
     * Every argument may be null. choices are the values already selected, which loadData uses to
     * pre-tick items; they are stored as a parcelable array list, so a non-null list must be an
     * ArrayList. inputData must hold the filter and its full choice list for anything to be shown.
     */
    public static Intent getStartIntent(@NonNull Context context, @Nullable String title,
                                        @Nullable List<FilterValue> choices, @Nullable Bundle inputData) {
        Intent intent = new Intent(context, FilterEditorActivity.class);
        intent.putExtra("com.lanvovia.anyevent.ui.editors.extras.EXTRA_TITLE", title);
        intent.putExtra("com.lanvovia.anyevent.ui.editors.extras.EXTRA_CHOICES", (ArrayList<? extends Parcelable>) choices);
        intent.putExtra("com.lanvovia.anyevent.ui.editors.extras.EXTRA_INPUT_DATA", inputData);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection happens right after super.onCreate so that mPresenter and the base-class
        // fields are set before initUi, attachView and loadData use them.
        getActivityComponent().inject(this);

        enableUpButton(R.drawable.ic_clear_black_24dp);
        setTitle(getIntent().getStringExtra("com.lanvovia.anyevent.ui.editors.extras.EXTRA_TITLE"));

        // initUi must run before loadData, because loadData writes into mFastAdapter, which initUi
        // creates.
        initUi();

        mPresenter.attachView(this);
        loadData();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_filter_editor;
    }

    @Override
    protected void onStart() {
        super.onStart();
        mAnalyticsLogger.logViewScreen("Filter Editor", null);
    }

    @Override
    protected void onDestroy() {
        // After detaching, accept or close calls on the presenter no longer reach this activity.
        mPresenter.detachView();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_filter_editor, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.actionAccept:
                mPresenter.accept();
                return true;
            case android.R.id.home:
                mPresenter.close();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void navigateToEntityScreen() {
        Intent intent = new Intent();

        // Only selected items are collected, so with nothing ticked the result is an empty list,
        // not null.
        ArrayList<FilterValue> filterValues = new ArrayList<>();
        SelectExtension<SelectableTagViewModel> selectExtension = mFastAdapter.getExtension(SelectExtension.class);
        for (SelectableTagViewModel selectableTag : selectExtension.getSelectedItems()) {
            filterValues.add(map(selectableTag.getChoice()));
        }
        intent.putExtra("com.lanvovia.anyevent.ui.editors.extras.EXTRA_RESULT_VALUE", filterValues);
        // The input bundle is returned exactly as received, so the caller gets back whatever
        // context it passed in.
        intent.putExtra("com.lanvovia.anyevent.ui.editors.extras.EXTRA_RESULT_INPUT_DATA",
                getIntent().getBundleExtra("com.lanvovia.anyevent.ui.editors.extras.EXTRA_INPUT_DATA"));

        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void close() {
        // Takes the normal back path; no result is set here, so the caller receives the default
        // RESULT_CANCELED.
        onBackPressed();
    }

    private void initUi() {
        mFastAdapter = new FastItemAdapter<>();
        // Tapping toggles selection. Several items may be selected, a selected item can be
        // unselected, a long press does not select, and each change redraws the item concerned.
        mFastAdapter.withAllowDeselection(true)
                .withSelectable(true)
                .withMultiSelect(true)
                .withSelectOnLongClick(false)
                .withSelectWithItemUpdate(true);

        mRvTags.setAdapter(mFastAdapter);
        mRvTags.setLayoutManager(new LinearLayoutManager(this));
        mRvTags.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
    }

    private void loadData() {
        Intent intent = getIntent();
        ArrayList<FilterValue> selectedChoices = intent.getParcelableArrayListExtra("com.lanvovia.anyevent.ui.editors.extras.EXTRA_CHOICES");
        // A missing choices extra means nothing is preselected.
        if (selectedChoices == null) {
            selectedChoices = new ArrayList<>();
        }
        Bundle inputData = intent.getBundleExtra("com.lanvovia.anyevent.ui.editors.extras.EXTRA_INPUT_DATA");
        // Without input data, or below without a filter or a choice list, the method returns early
        // and the list stays empty.
        if (inputData == null) {
            return;
        }
        FieldFilter filter = inputData.getParcelable("com.lanvovia.anyevent.extras.EXTRA_FILTER");
        ArrayList<FieldsChoice> choices = inputData.getParcelableArrayList("com.lanvovia.anyevent.extras.EXTRA_FILTER_CHOICES");

        if (filter == null || choices == null) {
            return;
        }

        FieldFilterType filterType = filter.getType();
        ArrayList<SelectableTagViewModel> models = new ArrayList<>(choices.size());
        // A choice is marked selected when any preselected value has the same choice id. For
        // example, choices with ids a, b and c and a single preselected value for b give three
        // models with only b selected. Preselected ids that match no choice are ignored.
        for (FieldsChoice choice : choices) {
            boolean isSelected = false;
            for (FilterValue value : selectedChoices) {
                if (value.getChoiceId().equals(choice.getId())) {
                    isSelected = true;
                    break;
                }
            }
            // Every model gets the same filter type, taken once from the filter.
            models.add(new SelectableTagViewModel(choice, filterType).withSetSelected(isSelected));
        }
        // Replaces any earlier list rather than appending to it.
        mFastAdapter.setNewList(models);
    }

    /**
     * Copies the id, sort order, color and value of a choice into a new FilterValue. Because the
     * choice id goes into choiceId, a returned value pre-ticks the same choice when it is passed
     * back in as a selected choice.
     */
    private FilterValue map(FieldsChoice choice) {
        FilterValue filterValue = new FilterValue();
        filterValue.setChoiceId(choice.getId());
        filterValue.setChoiceSortOrder(choice.getSortOrder());
        filterValue.setColor(choice.getColor());
        filterValue.setValue(choice.getValue());
        return filterValue;
    }

}
