/*
 * A titled, read-only preview of an HTML value, with the title, rendered value and error each in
 * their own TextView. setValue keeps the raw string in mValue, shows it rendered through
 * StringsUtil.fromHtml and shows a hint when it is empty. getValue returns the stored markup, not
 * the displayed text. A click on the whole view is passed, with getFieldText(), to the listener
 * set by setOnViewClickListener, which also turns the press background on or off.
 */
package com.lanvovia.anyevent.ui.views;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lanvovia.anyevent.data.model.FieldText;
import com.lanvovia.anyevent.util.StringsUtil;
import com.tipmedcom.cony.mobile.R;

import io.reactivex.Single;

public class RichTextView extends BaseTitledEditorView implements ErrorView {

    @BindView(R.id.tvFieldTitle)
    TextView mTvFieldTitle;

    @BindView(R.id.tvFieldValue)
    TextView mTvFieldValue;

    @BindView(R.id.tvFieldError)
    TextView mTvFieldError;

    private String mValue;

    private RichTextView.OnClickListener mOnClickListener;

    public RichTextView(Context context) {
        super(context);
    }

    @Override
    public void setError(@Nullable CharSequence error) {
        // Null or empty text hides the error line rather than showing an empty one.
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
        // The mark is stripped before it is added, so the title carries at most one mark whatever
        // the call sequence.
        String title = StringsUtil.removeRequiredMark(mTvFieldTitle.getText());
        if (isRequired()) {
            mTvFieldTitle.setText(StringsUtil.appendRequiredMark(title));
        } else {
            mTvFieldTitle.setText(title);
        }
    }

    @NonNull
    public CharSequence getTitle() {
        return mTvFieldTitle.getText();
    }

    @Override
    public void setTitle(@Nullable CharSequence title) {
        mTvFieldTitle.setText(title);
    }

    @Override
    @NonNull
    public Single<String> getValue() {
        return Single.just(mValue);
    }

    @Override
    public void setValue(@Nullable CharSequence value) {
        setError(null);
        // Null is stored as an empty string, so getValue after setValue(null) returns "".
        mValue = value == null ? "" : value.toString();

        // With no value the text is cleared so the hint shows through; otherwise, for example,
        // "<b>Hi</b>" displays as bold "Hi".
        if (TextUtils.isEmpty(mValue)) {
            mTvFieldValue.setText(null);
            mTvFieldValue.setHint(this.getResources().getText(R.string.rich_text_editor_view_hint));
        } else {
            mTvFieldValue.setText(StringsUtil.fromHtml(mValue));
        }
    }

    @Override
    protected void onComponentsBindCompleted(@NonNull Context context) {
        super.onComponentsBindCompleted(context);
        // Registered once after binding; mOnClickListener is read at click time, so a later
        // setOnViewClickListener call takes effect without registering again.
        setOnClickListener(v -> {
            if (mOnClickListener != null) {
                mOnClickListener.onClick(this, getFieldText());
            }
        });
    }

    @Override
    public void setFont(@NonNull String font) {
        // No use.
    }

    public void setOnViewClickListener(@Nullable RichTextView.OnClickListener listener) {
        mOnClickListener = listener;
        // A null listener removes the background, so presses show no feedback. Otherwise the
        // theme's selectableItemBackground resource provides the press effect.
        if (listener == null) {
            setBackground(null);
        } else {
            TypedValue typedValue = new TypedValue();
            getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true);
            setBackgroundResource(typedValue.resourceId);
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.partial_rich_custom_field_preview;
    }
    
    /**
     * A callback used to trigger when pressing the {@link RichTextView}.
     */
    public interface OnClickListener {
        /**
         * Called when pressing the {@link RichTextView}.
         */
        void onClick(@NonNull RichTextView view, @NonNull FieldText fieldText);
    }

}
