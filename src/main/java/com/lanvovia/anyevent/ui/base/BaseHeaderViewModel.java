/*
 * Builds a plain header row for a FastAdapter list that holds a header text and a numeric header
 * id. bindView writes the text into the holder and unbindView clears it, and both skip a holder
 * whose layout has no text view. Equality and hash code add the header text and id to the base
 * item's own checks.
 */
package com.lanvovia.anyevent.ui.base;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mikepenz.fastadapter.IClickable;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.items.AbstractItem;
import com.tipmedcom.cony.mobile.R;

import java.util.List;
import java.util.Objects;

/**
 * Base class with default behaviour and data for a header view model for Fast Adapter.
 */
public abstract class BaseHeaderViewModel<Item extends IItem & IClickable,
        VH extends BaseHeaderViewModel.ViewHolder>
        extends AbstractItem<Item, VH> {
    private String mHeader;
    private long mHeaderId;

    public BaseHeaderViewModel() {
    }

    public BaseHeaderViewModel(@Nullable String header) {
        mHeader = header;
    }

    @Override
    public void bindView(VH holder, List<Object> payloads) {
        super.bindView(holder, payloads);
        if (holder.mTvHeader != null) {
            holder.mTvHeader.setText(mHeader);
        }
    }

    @Override
    public void unbindView(VH holder) {
        super.unbindView(holder);
        if (holder.mTvHeader != null) {
            holder.mTvHeader.setText(null);
        }
    }

    @SuppressWarnings("SimplifiableIfStatement")
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // The base class equality must also hold, in addition to the header and the id matching.
        if (!super.equals(o)) return false;
        BaseHeaderViewModel<?, ?> that = (BaseHeaderViewModel<?, ?>) o;
        if (!Objects.equals(mHeader, that.mHeader)) return false;
        // Objects.equals boxes both long values here, so this has the same result as comparing
        // them with ==.
        return Objects.equals(mHeaderId, that.mHeaderId);
    }

    @Override
    public int hashCode() {
        // Adds the base hash to the hash of the header and id, so equal text and id alone do not
        // guarantee equal hashes.
        return super.hashCode() + Objects.hash(mHeader, mHeaderId);
    }

    /**
     * Returns this for chaining. The return type is the raw base type, so a subclass's own methods
     * need a cast on the result.
     */
    public BaseHeaderViewModel withHeader(@Nullable String header) {
        mHeader = header;
        return this;
    }

    @Nullable
    public String getHeader() {
        return mHeader;
    }

    public BaseHeaderViewModel withHeaderId(long headerId) {
        mHeaderId = headerId;
        return this;
    }

    public long getHeaderId() {
        return mHeaderId;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_header;
    }

    @Override
    public int getType() {
        // Every subclass shares the view type R.id.header unless it overrides this method.
        return R.id.header;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Stays null when the layout has no tvHeader.
         */
        @Nullable
        @BindView(R.id.tvHeader)
        public TextView mTvHeader;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
