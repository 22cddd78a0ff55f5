/*
 * A titled single-line text field that uses the TextInputLayout's floating hint as its title and
 * the layout's error slot for messages. Once the base class has bound the views,
 * onComponentsBindCompleted turns on the hint and error display, clears the error on every text
 * change and applies the stored IME options. getValue wraps the current text in a Single.
 */
package com.lanvovia.anyevent.ui.views;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;

import butterknife.BindView;

import com.lanvovia.anyevent.util.StringsUtil;
import com.lanvovia.anyevent.util.ViewUtil;
import com.tipmedcom.cony.mobile.R;

import io.reactivex.Single;

public class PlainTextTitledEditorView extends BaseTitledEditorView implements ErrorView {


    @BindView(R.id.tilEditor)
    TextInputLayout mTilEditor;

    @BindView(R.id.etEditor)
    TextInputEditText mEtEditor;

    /**
     * Read only in onComponentsBindCompleted, so setImeOptions has an effect only when it is
     * called before binding completes.
     */
    private int mImeOptions;

    public PlainTextTitledEditorView(Context context) {
        super(context);
    }

    @Override
    public void showRequired(boolean required) {
        super.showRequired(required);
        // Stripping any existing mark before adding one stops repeated calls from stacking marks;
        // calling showRequired(true) twice still leaves one mark.
        String title = StringsUtil.removeRequiredMark(mTilEditor.getHint());
        if (isRequired()) {
            mTilEditor.setHint(StringsUtil.appendRequiredMark(title));
        } else {
            mTilEditor.setHint(title);
        }
    }

    @Override
    public void setTitle(@Nullable CharSequence title) {
        mTilEditor.setHint(title);
    }

    @Override
    @NonNull
    public Single<String> getValue() {
        return Single.just(mEtEditor.getText().toString());
    }

    @Override
    public void setValue(@Nullable CharSequence value) {
        mEtEditor.setText(value);
        // This clears the EditText's own error. The layout error set by setError is cleared by the
        // text watcher, which setText triggers.
        mEtEditor.setError(null);
    }

    @Override
    protected void onComponentsBindCompleted(@NonNull Context context) {
        super.onComponentsBindCompleted(context);

        mTilEditor.setErrorEnabled(true);
        mTilEditor.setHintEnabled(true);
        mTilEditor.setHintAnimationEnabled(true);

        mTilEditor.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit removes the message shown by setError, so a validation error stays
                // visible only until the user types.
                setError(null);
            }
        });

        mEtEditor.setImeOptions(mImeOptions);
    }

    @Override
    public void setError(@Nullable CharSequence error) {
        mTilEditor.setError(error);
    }

    @Override
    public void setFont(@NonNull String font) {
        // No use.
    }

    public void setImeOptions(int imeOptions) {
        mImeOptions = imeOptions;
    }

    public void setHintColor(@ColorInt int color) {
        ViewUtil.setHintColor(mTilEditor, color);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.partial_plain_custom_field;
    }
}
