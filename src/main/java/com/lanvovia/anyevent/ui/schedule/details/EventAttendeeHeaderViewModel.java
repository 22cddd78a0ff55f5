/*
 * Describes a section header row in the attendee list: a header text handled by the base class,
 * plus an optional available-spaces line. Instances serve as keys of a sorted map, so equals and
 * hashCode also cover both extra fields, and compareTo orders headers by the number set through
 * withOrder. bindView shows the spaces text, tinted with the palette's primary colour, when it is
 * present, and unbindView resets it so a reused holder starts blank.
 */
package com.lanvovia.anyevent.ui.schedule.details;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvovia.anyevent.ui.base.BaseHeaderViewModel;
import com.lanvovia.anyevent.ui.base.PaletteHolder;
import com.lanvovia.anyevent.util.ThemeManager;
import com.tipmedcom.cony.mobile.R;

import java.util.List;
import java.util.Objects;

public class EventAttendeeHeaderViewModel
        extends BaseHeaderViewModel<EventAttendeeHeaderViewModel, EventAttendeeHeaderViewModel.ViewHolder>
        implements Comparable<EventAttendeeHeaderViewModel> {

    /**
     * Null when no spaces line should be shown; bindView then hides the view with INVISIBLE, which
     * keeps its room in the layout.
     */
    private String mAvailableSpaces;
    /**
     * Sort key read by compareTo; it stays zero until withOrder is called.
     */
    private int mOrder;

    public EventAttendeeHeaderViewModel(@NonNull String headerText, @Nullable String availableSpaces) {
        super(headerText);
        this.mAvailableSpaces = availableSpaces;
    }

    @Override
    public void bindView(@NonNull ViewHolder holder, @NonNull List<Object> payloads) {
        super.bindView(holder, payloads);

        if (mAvailableSpaces != null) {
            holder.mTvAvailableSpaces.setVisibility(View.VISIBLE);
            holder.mTvAvailableSpaces.setText(mAvailableSpaces);
            ThemeManager.tintCompoundDrawables(holder.mTvAvailableSpaces,
                    PaletteHolder.getPalette().getPrimaryColor());
        } else {
            holder.mTvAvailableSpaces.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void unbindView(ViewHolder holder) {
        super.unbindView(holder);

        // Resetting the visibility and clearing the text leaves a recycled holder blank until the
        // next bindView decides again.
        holder.mTvAvailableSpaces.setVisibility(View.INVISIBLE);
        holder.mTvAvailableSpaces.setText(null);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        EventAttendeeHeaderViewModel that = (EventAttendeeHeaderViewModel) o;
        return Objects.equals(mAvailableSpaces, that.mAvailableSpaces) &&
                Objects.equals(mOrder, that.mOrder);
    }

    @Override
    public int hashCode() {
        return super.hashCode() + Objects.hash(mAvailableSpaces, mOrder);
    }

    @Override
    @NonNull
    public ViewHolder getViewHolder(View v) {
        return new ViewHolder(v);
    }

    @Override
    public int compareTo(@NonNull EventAttendeeHeaderViewModel headerViewModel) {
        // Two headers with the same order compare as equal, so a TreeMap keyed by them keeps only
        // one entry even if equals says they differ.
        return Integer.compare(mOrder, headerViewModel.mOrder);
    }

    /**
     * Sets the order in place and returns this, so the call can be chained after the constructor.
     */
    public EventAttendeeHeaderViewModel withOrder(int order) {
        this.mOrder = order;
        return this;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_event_attendee_header;
    }

    static class ViewHolder extends BaseHeaderViewModel.ViewHolder {

        @BindView(R.id.tvAvailableSpaces) TextView mTvAvailableSpaces;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
