/*
 * Filter editor that shows the chosen FilterValue entries as unselectable chips in a RecyclerView
 * laid out by ChipsLayoutManager, or a hint line when none are chosen. onComponentsBindCompleted
 * sets up the adapter, the layout manager and the chip spacing once the base constructor has bound
 * the views. A tap on the whole view or on any chip goes to the same base-class listener, with
 * this view and its FieldFilter. Errors appear in a separate text view and are cleared whenever a
 * value is set.
 */
package com.lanvovia.anyevent.ui.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lanvovia.anyevent.data.model.FilterValue;
import com.lanvovia.anyevent.ui.base.TagViewModel;
import com.lanvovia.anyevent.util.StringsUtil;
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.tipmedcom.cony.mobile.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

public class ColorFilterEditorView extends BaseFilterEditorView {
    @BindView(R.id.tvFilterTitle)
    TextView mTvFilterTitle;
    @BindView(R.id.rvFilterValue)
    RecyclerView mRvFilterValue;
    @BindView(R.id.tvFilterHint)
    TextView mTvFilterHint;
    @BindView(R.id.tvFieldError)
    TextView mTvFieldError;

    /**
     * Assigned in onComponentsBindCompleted during the base constructor, so it has no initializer
     * that would reset it.
     */
    private FastItemAdapter<TagViewModel> mFastItemAdapter;
    /**
     * Last non-null list passed to setValue, kept by reference and returned as-is from getValue.
     */
    private List<FilterValue> mChoices;

    public ColorFilterEditorView(Context context) {
        super(context);
    }

    @Override
    public void setError(@Nullable CharSequence error) {
        // Null and empty errors both hide the error line.
        if (TextUtils.isEmpty(error)) {
            mTvFieldError.setVisibility(GONE);
        } else {
            mTvFieldError.setText(error);
            mTvFieldError.setVisibility(VISIBLE);
        }
    }

    @Override
    public void showRequired(boolean required) {
        super.showRequired(required);

        // The title is rebuilt from the mark-stripped text on every call instead of adding to the
        // current text.
        CharSequence text = mTvFilterTitle.getText();
        String title = StringsUtil.removeRequiredMark(text);
        if (isRequired()) {
            mTvFilterTitle.setText(StringsUtil.appendRequiredMark(title));
        } else {
            mTvFilterTitle.setText(title);
        }
    }

    @Nullable
    @Override
    public String getTitle() {
        // Returns the displayed text, which includes the required mark once showRequired(true) has
        // applied it.
        return mTvFilterTitle.getText().toString();
    }

    @Override
    public void setTitle(@Nullable CharSequence title) {
        mTvFilterTitle.setText(title);
    }

    @NonNull
    @Override
    public List<FilterValue> getValue() {
        // Before any value is set this returns a new empty list, so callers never receive null.
        return mChoices != null ? mChoices : new ArrayList<>();
    }

    @Override
    public void setValue(@Nullable List<FilterValue> list) {
        // The error is cleared even when the list is null.
        setError(null);
        // A null list leaves the earlier choices, chips and hint unchanged.
        if (list != null) {
            mChoices = list;
            if (mChoices.isEmpty()) {
                // The hint is formatted with the current title, so setTitle has to run first for
                // the hint to name the field.
                mTvFilterHint.setHint(getContext().getString(R.string.filter_editor_hint, getTitle()));
                mTvFilterHint.setVisibility(VISIBLE);
                mRvFilterValue.setVisibility(GONE);
            } else {
                List<TagViewModel> viewModels = new ArrayList<>();
                CollectionUtils.collect(mChoices, (FilterValue filterValue) -> {
                    TagViewModel viewModel = new TagViewModel(filterValue);
                    // Chips are shown unselected and cannot be toggled; they act only as tap
                    // targets.
                    viewModel.withSetSelected(false);
                    viewModel.withSelectable(false);
                    viewModel.withOnItemClickListener((view, adapter, item, position) -> {
                        BaseFilterEditorView.OnClickListener listener = getOnClickListener();
                        if (listener != null) {
                            listener.onClick(ColorFilterEditorView.this, getFieldFilter());
                        }
                        // Returning true marks the chip click as handled.
                        return true;
                    });
                    return viewModel;
                }, viewModels);
                // Replaces every item in the adapter with the new chips.
                mFastItemAdapter.setNewList(viewModels);

                mTvFilterHint.setVisibility(GONE);
                mRvFilterValue.setVisibility(VISIBLE);
            }
        }
    }

    @Override
    protected void onComponentsBindCompleted(@NonNull Context context) {
        super.onComponentsBindCompleted(context);
        mFastItemAdapter = new FastItemAdapter<>();
        ChipsLayoutManager manager = ChipsLayoutManager.newBuilder(context).build();
        mRvFilterValue.setLayoutManager(manager);
        mRvFilterValue.setAdapter(mFastItemAdapter);
        // Gives each chip right and bottom spacing taken from dimension resources, which are read
        // again on every offset query.
        mRvFilterValue.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                Resources resources = parent.getContext().getResources();
                outRect.right = resources.getDimensionPixelSize(R.dimen.margin_2x);
                outRect.bottom = resources.getDimensionPixelSize(R.dimen.margin);
            }
        });
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.partial_color_filter_editor;
    }
}
