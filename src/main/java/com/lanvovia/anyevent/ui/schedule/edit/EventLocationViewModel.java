/*
 * Adapts one EventLocationLink to a selectable row in a FastAdapter list. bindView writes the
 * name, shows the capacity only when one is present and paints an accent-colored selectable
 * background. equals and hashCode add the wrapped location to the base item's identity, so rows
 * compare by location, and getLocation hands the link back to the dialog once a row is picked.
 */
package com.lanvovia.anyevent.ui.schedule.edit;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvovia.anyevent.data.model.EventLocationLink;
import com.lanvovia.anyevent.ui.base.PaletteHolder;
import com.mikepenz.fastadapter.commons.utils.FastAdapterUIUtils;
import com.mikepenz.fastadapter.items.AbstractItem;
import com.tipmedcom.cony.mobile.R;

import java.util.List;
import java.util.Objects;

public class EventLocationViewModel extends AbstractItem<EventLocationViewModel, EventLocationViewModel.ViewHolder> {

    private EventLocationLink mLocation;

    public EventLocationViewModel(@NonNull EventLocationLink location) {
        mLocation = location;
    }

    @Override
    public void bindView(ViewHolder holder, List<Object> payloads) {
        super.bindView(holder, payloads);

        holder.mTvLocationName.setText(mLocation.getName());

        final Context context = holder.itemView.getContext();
        // A null capacity hides the view; otherwise the formatted text is set and the view made
        // visible again, which is needed because a recycled holder may still be GONE from an
        // earlier row.
        if (mLocation.getCapacity() == null) {
            holder.mTvLocationCapacity.setVisibility(View.GONE);
        } else {
            holder.mTvLocationCapacity.setText(context.getString(R.string.room_event_capacity, mLocation.getCapacity().toString()));
            holder.mTvLocationCapacity.setVisibility(View.VISIBLE);
        }

        int color = PaletteHolder.getPalette().getAccentColor();
        // The selectable background is created anew on each bind from the accent color that
        // PaletteHolder returns at that moment.
        ViewCompat.setBackground(holder.itemView, FastAdapterUIUtils.getSelectableBackground(context, color, true));
    }

    @Override
    public void unbindView(ViewHolder holder) {
        super.unbindView(holder);
        // Only the name is cleared here; the next bindView resets the capacity text and visibility
        // in either branch.
        holder.mTvLocationName.setText(null);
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
        if (!super.equals(o)) return false;
        EventLocationViewModel that = (EventLocationViewModel) o;
        return Objects.equals(mLocation, that.mLocation);
    }

    @Override
    public int hashCode() {
        // Sums the base hash and the location hash, which stays consistent with equals because
        // equal items have equal base and location hashes.
        return super.hashCode() + Objects.hash(mLocation);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_event_location;
    }

    @Override
    public int getType() {
        // Id the adapter uses to tell this row type apart from others.
        return R.id.eventLocation;
    }

    public EventLocationLink getLocation() {
        return mLocation;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvLocationName)
        TextView mTvLocationName;

        @BindView(R.id.tvLocationCapacity)
        TextView mTvLocationCapacity;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
