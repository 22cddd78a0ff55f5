/*
 * Shows one list entry as an expandable sub-item row: the name, a circle-cropped avatar with a
 * name-based placeholder, and a horizontal strip of tag items built from the entry's filter
 * values, sorted by choice sort order. A click on the row or on any tag goes to the same optional
 * listener and passes this view model. Equality and hash depend only on the wrapped ListItemModel,
 * and through the base class they also set the adapter identifier. bindView fills the views and
 * bindTags builds a new tag adapter; unbindView clears them when the holder is recycled.
 */
package com.lanvovia.anyevent.ui.list.items;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amulyakhare.textdrawable.TextDrawable;
import com.lanvovia.anyevent.data.model.FilterValue;
import com.lanvovia.anyevent.data.model.ListItem;
import com.lanvovia.anyevent.ui.base.SquareTagViewModel;
import com.lanvovia.anyevent.ui.list.details.ListItemModel;
import com.lanvovia.anyevent.util.GlideApp;
import com.lanvovia.anyevent.util.ViewUtil;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mikepenz.fastadapter.IClickable;
import com.mikepenz.fastadapter.IExpandable;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.ISubItem;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.tipmedcom.cony.mobile.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.apache.commons.collections4.CollectionUtils;

public class ItemViewModel<Parent extends IItem & IExpandable & ISubItem & IClickable>
        extends ItemSubItemViewModel<Parent, ItemViewModel.ViewHolder> {
    /**
     * Optional; each click path checks it for null before calling.
     */
    private OnItemClickListener mOnClickListener;
    private final ListItemModel mItem;

    public ItemViewModel(@NonNull ListItemModel item, @Nullable OnItemClickListener listener) {
        super();

        mItem = item;

        mOnClickListener = listener;

        final ItemViewModel model = this;
        // Returning false leaves the row click unconsumed, unlike the tag clicks in bindTags,
        // which return true.
        withOnItemClickListener((view, adapter, item1, position) -> {
            if (mOnClickListener != null) {
                mOnClickListener.onClick(model);
            }
            return false;
        });
    }

    @Override
    public void bindView(ViewHolder holder, List<Object> payloads) {
        // The base binding runs first; each view is then set from this entry.
        super.bindView(holder, payloads);

        ListItem item = mItem.getListItem();
        holder.mTvName.setText(item.getName());

        Context context = holder.itemView.getContext();
        // The placeholder is drawn from the name and is shown while the avatar loads.
        TextDrawable placeholder = ViewUtil.createNamePlaceholder(item.getName());

        // The RESOURCE strategy caches the decoded, transformed image on disk rather than the
        // original download.
        GlideApp.with(context)
                .load(item.getAvatar())
                .placeholder(placeholder)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .circleCrop()
                .into(holder.mIvAvatar);

        bindTags(holder);
    }

    @Override
    public void unbindView(ViewHolder holder) {
        super.unbindView(holder);

        // Clearing the views and detaching the tag adapter keeps a recycled holder from showing
        // the previous entry.
        holder.mTvName.setText(null);

        holder.mRvTags.setAdapter(null);

        holder.mIvAvatar.setImageDrawable(null);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_list_item;
    }

    @Override
    public int getType() {
        // Also used as the adapter's view type, so it must not clash with other item types in the
        // same adapter.
        return R.id.listItem;
    }

    @NonNull
    @Override
    public ItemViewModel.ViewHolder getViewHolder(View v) {
        return new ViewHolder(v);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ItemViewModel item = (ItemViewModel) o;
        // Only the wrapped entry counts; the listener is ignored.
        return Objects.equals(mItem, item.mItem);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mItem);
    }

    public ListItemModel getItem() {
        return mItem;
    }

    /**
     * A null filter collection still yields an empty adapter, so the tag strip is reset on every
     * bind.
     */
    private void bindTags(@NonNull ViewHolder holder) {
        List<SquareTagViewModel> tagModels = new ArrayList<>();

        Collection<FilterValue> filters = mItem.getFilterCollection();
        if (filters != null) {
            // Copied so that sorting leaves the model's collection untouched; Collections.sort is
            // stable, so equal sort orders keep collection order, e.g. orders 3, 1, 3 become 1, 3,
            // 3.
            List<FilterValue> orderedList = new ArrayList<>(filters);

            Collections.sort(orderedList, (o1, o2)
                    -> Integer.compare(o1.getChoiceSortOrder(), o2.getChoiceSortOrder()));

            final ItemViewModel model = this;
            CollectionUtils.collect(orderedList, input ->
                    new SquareTagViewModel(input)
                            .withOnItemClickListener((view, adapter, item, position) -> {
                                if (mOnClickListener != null) {
                                    mOnClickListener.onClick(model);
                                }

                                return true;
                            }), tagModels);
        }

        FastItemAdapter<SquareTagViewModel> adapter = new FastItemAdapter<>();
        adapter.set(tagModels);
        adapter.withSelectable(false);

        Context context = holder.itemView.getContext();
        holder.mRvTags.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        holder.mRvTags.setAdapter(adapter);
    }

    interface OnItemClickListener {
        void onClick(ItemViewModel model);
    }

    /**
     * The fields stay package-visible so the binding class can write them; ButterKnife.bind fills
     * them in the constructor.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvName)
        TextView mTvName;

        @BindView(R.id.rvTags)
        RecyclerView mRvTags;

        @BindView(R.id.ivAvatar)
        ImageView mIvAvatar;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
