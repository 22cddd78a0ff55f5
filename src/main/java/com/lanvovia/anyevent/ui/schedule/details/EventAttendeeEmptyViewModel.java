/*
 * Describes the single placeholder row shown when an event has no attendees to list, as an item in
 * a FastAdapter list. The adapter inflates the layout named by getLayoutRes, wraps it with
 * getViewHolder and calls bindView, which tints the icon background with the palette's secondary
 * colour. The row cannot be selected, and taps on it are handled by the fragment that owns the
 * adapter.
 */
package com.lanvovia.anyevent.ui.schedule.details;

import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvovia.anyevent.ui.base.PaletteHolder;
import com.mikepenz.fastadapter.items.AbstractItem;
import com.tipmedcom.cony.mobile.R;

import java.util.List;

public class EventAttendeeEmptyViewModel
        extends AbstractItem<EventAttendeeEmptyViewModel, EventAttendeeEmptyViewModel.ViewHolder> {

    @Override
    public void bindView(@NonNull ViewHolder holder, @NonNull List<Object> payloads) {
        super.bindView(holder, payloads);

        // Both casts assume the icon's background in the layout is a layer list holding a shape
        // drawable under the layer id circle. Any other background makes the bind fail here.
        LayerDrawable ld = (LayerDrawable) holder.mIvEventAttendeeEmpty.getBackground();
        GradientDrawable gd = (GradientDrawable) ld.findDrawableByLayerId(R.id.circle);
        gd.setColor(PaletteHolder.getPalette().getSecondaryColor());
    }

    @NonNull
    @Override
    public ViewHolder getViewHolder(View v) {
        return new ViewHolder(v);
    }

    @Override
    public int getType() {
        return R.id.eventAttendeeEmpty;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_event_attendee_empty;
    }

    @Override
    public boolean isSelectable() {
        return false;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivEventAttendeeEmpty) ImageView mIvEventAttendeeEmpty;
        @BindView(R.id.tvEventAttendeeEmpty) TextView mTvEventAttendeeEmpty;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
