/*
 * Base for a vertical text-field editor widget. It inflates the subclass layout into itself, binds
 * views with ButterKnife, then runs the onComponentsBindCompleted hook. It keeps a required flag
 * and the FieldText being edited, while subclasses provide the title, the font and a value that is
 * read as a Single of String.
 */
package com.lanvovia.anyevent.ui.views;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.lanvovia.anyevent.data.model.FieldText;

import io.reactivex.Single;

public abstract class BaseTitledEditorView extends LinearLayout {
    private boolean mRequired;
    private FieldText mFieldText;

    public BaseTitledEditorView(Context context) {
        super(context);
        // The hook and getLayoutResource run before the subclass constructor body, so subclass
        // field initializers would overwrite state set in the hook.
        initialize(context);
    }

    public void showRequired(boolean required) {
        // The base only stores the flag; any visible change has to come from an override.
        mRequired = required;
    }

    public boolean isRequired() {
        return mRequired;
    }

    @Nullable
    public FieldText getFieldText() {
        return mFieldText;
    }

    public void setFieldText(@NonNull FieldText fieldText) {
        mFieldText = fieldText;
    }

    private void initialize(@NonNull Context context) {
        setOrientation(VERTICAL);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(getLayoutResource(), this);
        ButterKnife.bind(this);
        onComponentsBindCompleted(context);
    }

    protected void onComponentsBindCompleted(@NonNull Context context) {

    }

    protected abstract int getLayoutResource();

    public abstract void setTitle(@Nullable CharSequence title);

    @NonNull
    public abstract Single<String> getValue();

    public abstract void setValue(@Nullable CharSequence text);

    public abstract void setFont(@NonNull String font);
}
