/*
 * A titled filter field that shows the chosen filter values' names joined into one line, or a hint
 * built from the title when none are chosen, with a separate error line. setValue stores the list
 * and refreshes the display. Because the hint embeds getTitle() at the moment setValue runs, it
 * includes the required mark if showRequired(true) came first.
 */
package com.lanvovia.anyevent.ui.views;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.lanvovia.anyevent.data.model.FilterValue;
import com.lanvovia.anyevent.util.FieldValueUtil;
import com.lanvovia.anyevent.util.StringsUtil;
import com.tipmedcom.cony.mobile.R;

import java.util.ArrayList;
import java.util.List;

public class TextFilterEditorView extends BaseFilterEditorView {

    @BindView(R.id.tvFilterTitle)
    TextView mTvFilterTitle;

    @BindView(R.id.tvFilterValue)
    TextView mTvFilterValue;

    @BindView(R.id.tvFieldError)
    TextView mTvFieldError;

    private List<FilterValue> mChoices;

    public TextFilterEditorView(Context context) {
        super(context);
    }

    @Override
    public void setError(@Nullable CharSequence error) {
        // Null or empty text hides the error line.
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
        // Stripping before appending keeps a single mark after repeated showRequired calls.
        String title = StringsUtil.removeRequiredMark(mTvFilterTitle.getText());
        if (isRequired()) {
            mTvFilterTitle.setText(StringsUtil.appendRequiredMark(title));
        } else {
            mTvFilterTitle.setText(title);
        }
    }

    @Override
    @Nullable
    public String getTitle() {
        // Returns the title as displayed, including any required mark.
        return mTvFilterTitle.getText().toString();
    }

    @Override
    public void setTitle(@Nullable CharSequence title) {
        mTvFilterTitle.setText(title);
    }

    @Override
    @NonNull
    public List<FilterValue> getValue() {
        // Returns the list passed to setValue, not a copy. It is empty until a value is set.
        return mChoices != null ? mChoices : new ArrayList<>();
    }

    @Override
    public void setValue(@Nullable List<FilterValue> choices) {
        setError(null);
        // A null list clears the error but leaves the previous text and value as they were.
        if (choices != null) {
            mChoices = choices;
            if (mChoices.isEmpty()) {
                mTvFilterValue.setText(null);
                mTvFilterValue.setHint(getContext().getString(R.string.filter_editor_hint, getTitle()));
            } else {
                // The chosen values are shown as one string of their names joined by
                // FieldValueUtil.
                mTvFilterValue.setText(FieldValueUtil.joinNamesAsString(mChoices));
            }
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.partial_text_filter_editor;
    }
}
