/*
 * Wraps a FastAdapter so a RecyclerView can show its rows under sticky section headers. Every list
 * call (view types, holders, binding, ids, counts, recycling, attach events) is forwarded to the
 * wrapped adapter. The header calls used by the sticky-headers library read the item at a position
 * and, when it is a BaseHeaderViewModel, take its header id and header text. Observers are
 * registered on both this adapter and the wrapped one, so change notifications raised by the
 * FastAdapter reach whoever watches this wrapper.
 */
package com.lanvovia.anyevent.ui.adapters;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvovia.anyevent.ui.base.BaseHeaderViewModel;
import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IItem;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.tipmedcom.cony.mobile.R;

import java.util.List;

public class StickyHeaderAdapter<Item extends IItem> extends RecyclerView.Adapter implements StickyRecyclerHeadersAdapter {

    /**
     * Holds the items and does all row work; this class keeps no list of its own, so every
     * position here is a FastAdapter position.
     */
    private final FastAdapter<Item> mFastAdapter;

    public StickyHeaderAdapter(@NonNull FastAdapter<Item> fastAdapter) {
        mFastAdapter = fastAdapter;
    }

    @Override
    public long getHeaderId(int position) {
        Item item = getItem(position);
        if (item instanceof BaseHeaderViewModel) {
            return ((BaseHeaderViewModel) item).getHeaderId();
        }
        // Items that are not header view models get -1, which the sticky-headers library treats as
        // no header; rows returning equal ids are drawn under the same header.
        return -1L;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_header, parent, false);
        return new BaseHeaderViewModel.ViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast assumes the holder came from onCreateHeaderViewHolder above; if that holder has
        // no text view, the header is left unbound.
        TextView mTvHeader = ((BaseHeaderViewModel.ViewHolder) viewHolder).mTvHeader;
        if (mTvHeader == null) {
            return;
        }
        Item item = getItem(position);
        if (item instanceof BaseHeaderViewModel) {
            mTvHeader.setText(((BaseHeaderViewModel) item).getHeader());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return mFastAdapter.onCreateViewHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        mFastAdapter.onBindViewHolder(viewHolder, i);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        mFastAdapter.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public int getItemViewType(int position) {
        return mFastAdapter.getItemViewType(position);
    }

    @Override
    public void setHasStableIds(boolean hasStableIds) {
        // Only the wrapped adapter's setting is changed, and its getItemId below supplies the ids.
        mFastAdapter.setHasStableIds(hasStableIds);
    }

    @Override
    public long getItemId(int position) {
        return mFastAdapter.getItemId(position);
    }

    @Override
    public int getItemCount() {
        return mFastAdapter.getItemCount();
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        mFastAdapter.onViewRecycled(holder);
    }

    @Override
    public boolean onFailedToRecycleView(@NonNull RecyclerView.ViewHolder holder) {
        return mFastAdapter.onFailedToRecycleView(holder);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        mFastAdapter.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        mFastAdapter.onViewDetachedFromWindow(holder);
    }

    @Override
    public void registerAdapterDataObserver(@NonNull RecyclerView.AdapterDataObserver observer) {
        // Registering on the wrapper alone would not be enough, because only the FastAdapter
        // raises change events; adding the observer there too lets it hear them, which the
        // fragment's header-refresh observer depends on.
        super.registerAdapterDataObserver(observer);
        mFastAdapter.registerAdapterDataObserver(observer);
    }

    @Override
    public void unregisterAdapterDataObserver(@NonNull RecyclerView.AdapterDataObserver observer) {
        super.unregisterAdapterDataObserver(observer);
        mFastAdapter.unregisterAdapterDataObserver(observer);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        mFastAdapter.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        mFastAdapter.onDetachedFromRecyclerView(recyclerView);
    }

    @Nullable
    public Item getItem(int position) {
        // When the FastAdapter returns null, both header methods fall through their instanceof
        // checks, so the position gets id -1 and no header text.
        return mFastAdapter.getItem(position);
    }
}
