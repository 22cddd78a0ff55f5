/*
 * A list item for entering a conference code, with its own state: the typed code, an error text,
 * an enabled flag and a send listener. The item is its own text watcher and editor-action
 * listener, so typing copies the text into the model and Done or the button passes the current
 * code to the listener. bindView restores that state into the views and registers the listeners.
 * unbindView detaches them before wiping the text, then drops the error. Two items are equal only
 * when code, error and enabled flag match.
 */
package com.lanvovia.anyevent.ui.conferences;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mikepenz.fastadapter.items.AbstractItem;
import com.tipmedcom.cony.mobile.R;

import java.util.List;
import java.util.Objects;

public class ConferenceCodeViewModel extends AbstractItem<ConferenceCodeViewModel, ConferenceCodeViewModel.ViewHolder>
        implements TextWatcher, TextView.OnEditorActionListener {

    /**
     * May stay null; sendCode() then does nothing.
     */
    private OnSendCodeClickListener mSendCodeClickListener;
    /**
     * Shown under the input on bind; null means no error. Cleared on every unbind.
     */
    private String mError;
    /**
     * Starts empty, so sendCode() passes "" rather than null if nothing was typed.
     */
    private String mConferenceCode = "";
    /**
     * Controls both the edit text and the send button; false unless withEnabledControls is called.
     */
    private boolean mEnabledControls;
    /**
     * Non-null only while a layout callback is registered and has not run yet.
     */
    private ViewTreeObserver.OnGlobalLayoutListener mGlobalLayoutListener;

    @Override
    public void bindView(ViewHolder holder, List<Object> payloads) {
        super.bindView(holder, payloads);

        holder.mCardView.setBackgroundResource(R.drawable.bg_conference_code_card);
        final EditText editText = holder.mTilCode.getEditText();
        final ImageButton ibSendCode = holder.mIbSendCode;
        if (editText != null) {
            // The text is restored before the watcher is added, so this call does not go through
            // onTextChanged.
            editText.setText(mConferenceCode);
            editText.setOnEditorActionListener(this);
            editText.addTextChangedListener(this);
            editText.setEnabled(mEnabledControls);
            // Puts the cursor after the restored text, e.g. at index 6 for a six-character code.
            editText.setSelection(editText.getText().length());
            // Registered once per bind; a later bind skips it only while a pending one has not run yet.
            if (mGlobalLayoutListener == null) {
                ConferenceCodeViewModel model = this;
                // Aligns the send button with the bottom end of the input field once it has been laid out
                mGlobalLayoutListener = () -> {
                    // Params are derived from the button's current layout params, then constrained
                    // to the bottom and end of the input layout.
                    ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ibSendCode.getLayoutParams());
                    params.bottomToBottom = holder.mTilCode.getId();
                    params.endToEnd = holder.mTilCode.getId();
                    // Raises the button by the part of the input layout below the edit text, e.g.
                    // a 120 px layout with an 88 px edit text gives a 32 px margin.
                    params.bottomMargin = holder.mTilCode.getHeight() - editText.getHeight();
                    ibSendCode.setLayoutParams(params);
                    // Removes itself after the first layout pass, so the params are built once
                    // per bind.
                    editText.getViewTreeObserver().removeOnGlobalLayoutListener(model.mGlobalLayoutListener);
                    model.mGlobalLayoutListener = null;
                };
                editText.getViewTreeObserver().addOnGlobalLayoutListener(mGlobalLayoutListener);
            }
        }
        // Set outside the null check, so the button follows the flag even when the layout has no
        // edit text.
        ibSendCode.setEnabled(mEnabledControls);
        ConferenceCodeViewModel model = this;
        ibSendCode.setOnClickListener(v -> model.sendCode());

        // A null error removes any error left on a recycled layout.
        holder.mTilCode.setError(mError);
    }

    @Override
    public void unbindView(ViewHolder holder) {
        super.unbindView(holder);

        holder.mCardView.setBackground(null);
        final EditText editText = holder.mTilCode.getEditText();
        if (editText != null) {
            // The watcher is removed before the text is cleared. Otherwise setText(null) would
            // reach onTextChanged and overwrite the stored code with "".
            editText.removeTextChangedListener(this);
            editText.setText(null);
            editText.setOnEditorActionListener(null);
        }
        holder.mIbSendCode.setOnClickListener(null);

        // The error is shown only for the first bind after withError; the change also affects
        // equals and hashCode.
        clearError();
    }

    @Override
    public int getType() {
        return R.id.conference_code;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_conference_code_card;
    }

    @NonNull
    @Override
    public ViewHolder getViewHolder(View v) {
        return new ViewHolder(v);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // The base item's own equality must hold as well.
        if (!super.equals(o)) return false;
        ConferenceCodeViewModel that = (ConferenceCodeViewModel) o;
        return Objects.equals(mConferenceCode, that.mConferenceCode) &&
                Objects.equals(mError, that.mError) &&
                mEnabledControls == that.mEnabledControls;
    }

    @Override
    public int hashCode() {
        // Sums the base hash with a hash of the same three fields that equals compares, so equal
        // items get equal hashes.
        return super.hashCode() + Objects.hash(mConferenceCode, mError, mEnabledControls);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Parsed as (key event is a key-down) OR (action is Done). A Done action with a null event
        // sends the code, and so does any key-down event. Returning true consumes the action.
        if (event != null && event.getAction() == KeyEvent.ACTION_DOWN || actionId == EditorInfo.IME_ACTION_DONE) {
            sendCode();
            return true;
        }
        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Keeps the model in step with each edit by copying the whole current text.
        mConferenceCode = s.toString();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    public void clearError() {
        mError = null;
    }

    /**
     * Passing null disables sending without touching the views.
     */
    public ConferenceCodeViewModel withOnSendCodeClickListener(@Nullable OnSendCodeClickListener sendCodeClickListener) {
        mSendCodeClickListener = sendCodeClickListener;
        return this;
    }

    /**
     * Takes effect on the next bind and lasts until the next unbind or clearError().
     */
    public ConferenceCodeViewModel withError(@NonNull String error) {
        mError = error;
        return this;
    }

    /**
     * Read only in bindView, so an already bound view changes only after a rebind.
     */
    public ConferenceCodeViewModel withEnabledControls(boolean enabledControls) {
        mEnabledControls = enabledControls;
        return this;
    }

    private void sendCode() {
        // Read once into a local, so the null check and the call use the same listener.
        OnSendCodeClickListener sendCodeClickListener = mSendCodeClickListener;
        if (sendCodeClickListener != null) {
            sendCodeClickListener.onSendCode(mConferenceCode);
        }
    }

    /**
     * ButterKnife fills the three annotated fields from the item layout in the constructor.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cardView)
        CardView mCardView;
        @BindView(R.id.tilCode)
        TextInputLayout mTilCode;
        @BindView(R.id.ibSendCode)
        ImageButton mIbSendCode;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the code as typed, possibly empty.
     */
    interface OnSendCodeClickListener {
        void onSendCode(String code);
    }
}
