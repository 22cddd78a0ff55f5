/*
 * Base for a vertical filter-editor widget. The constructor inflates the subclass's layout into
 * this view, binds its views with ButterKnife, then calls onComponentsBindCompleted so the
 * subclass can configure them. Subclasses supply the title and the list of FilterValue values.
 * This class keeps the required flag, the FieldFilter being edited and an optional click listener,
 * which receives both this view and that filter.
 */
package com.lanvovia.anyevent.ui.views;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.lanvovia.anyevent.data.model.FieldFilter;
import com.lanvovia.anyevent.data.model.FilterValue;

import java.util.List;

public abstract class BaseFilterEditorView extends LinearLayout implements ErrorView {
    private boolean mRequired;
    private FieldFilter mFieldFilter;
    private OnClickListener mOnClickListener;

    public BaseFilterEditorView(Context context) {
        super(context);
        // initialize calls the overridable getLayoutResource and onComponentsBindCompleted before
        // the subclass constructor body runs. Subclass field initializers therefore run later and
        // would overwrite anything assigned in that hook.
        initialize(context);
    }

    public void showRequired(boolean required) {
        mRequired = required;
    }

    public boolean isRequired() {
        return mRequired;
    }

    @Nullable
    public abstract String getTitle();

    public abstract void setTitle(@Nullable CharSequence title);

    @NonNull
    public abstract List<FilterValue> getValue();

    public abstract void setValue(@Nullable List<FilterValue> list);

    public FieldFilter getFieldFilter() {
        return mFieldFilter;
    }

    public void setFieldFilter(@NonNull FieldFilter fieldFilter) {
        mFieldFilter = fieldFilter;
    }

    @Nullable
    public OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    public void setOnViewClickListener(@Nullable OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
        // With no listener the background is removed; with one, the theme's
        // selectableItemBackground is applied so the view shows touch feedback.
        if (onClickListener == null) {
            setBackground(null);
        } else {
            TypedValue attribute = new TypedValue();
            getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, attribute, true);
            setBackgroundResource(attribute.resourceId);
        }
    }

    private void initialize(@NonNull Context context) {
        setOrientation(VERTICAL);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(getLayoutResource(), this);
        ButterKnife.bind(this);
        // Registered once; the lambda reads mOnClickListener and mFieldFilter at click time, so
        // later setter calls take effect without registering again.
        setOnClickListener(view -> {
            if (mOnClickListener != null) {
                mOnClickListener.onClick(BaseFilterEditorView.this, mFieldFilter);
            }
        });
        onComponentsBindCompleted(context);
    }

    protected void onComponentsBindCompleted(@NonNull Context context) {

    }

    protected abstract int getLayoutResource();

    public interface OnClickListener {
        void onClick(@NonNull BaseFilterEditorView ev, @NonNull FieldFilter field);
    }
}
