/*
 * List item for one selectable filter in a FastAdapter list: a filter type, a display name and a
 * value, plus an optional color, field filter id and order. bindView shows the name and sets the
 * checkbox from the item's selection state. A tap on the row is forwarded to the checkbox, and
 * CheckBoxClickEvent, when registered with the adapter, turns checkbox clicks into a selection
 * toggle through SelectExtension. Only COLOR_FIELD_FILTER items get colored text and background,
 * and unbindView restores the defaults so recycled rows do not carry that styling. Equality and
 * hashing cover all six fields.
 */
package com.lanvovia.anyevent.ui.base;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvovia.anyevent.ui.schedule.GeneralScheduleFilterValue;
import com.lanvovia.anyevent.util.ColorUtil;
import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.items.AbstractItem;
import com.mikepenz.fastadapter.listeners.ClickEventHook;
import com.mikepenz.fastadapter.select.SelectExtension;
import com.tipmedcom.cony.mobile.R;

import java.util.List;
import java.util.Objects;

public class FilterViewModel extends AbstractItem<FilterViewModel, FilterViewModel.ViewHolder> {

    @NonNull
    private final FilterType mFilterType;
    @NonNull
    private final String mFilterName;
    @NonNull
    private final String mFilterValue;
    /**
     * Used as the name background only for COLOR_FIELD_FILTER items. It defaults to 0, which as an
     * ARGB value is fully transparent.
     */
    @ColorInt
    private int mBackgroundColor = 0;
    private long mFieldFilterId;
    private int mOrder;

    public FilterViewModel(@NonNull FilterType filterType, @NonNull String filterName, @NonNull String filterValue) {
        mFilterType = filterType;
        mFilterName = filterName;
        mFilterValue = filterValue;
    }

    /**
     * Stores the enum constant's name() as the value, so a constant FOO yields the value "FOO".
     */
    public FilterViewModel(@NonNull FilterType filterType, @NonNull String filterName,
                           @NonNull GeneralScheduleFilterValue generalScheduleFilterValue) {
        this(filterType, filterName, generalScheduleFilterValue.name());
    }

    @Override
    public void bindView(ViewHolder holder, List<Object> payloads) {
        super.bindView(holder, payloads);
        holder.mTvFilterName.setText(mFilterName);
        holder.mCbCheck.setChecked(isSelected());
        // Sending the row tap through performClick gives it the same path as a direct checkbox
        // tap, so selection changes are handled in one place.
        holder.itemView.setOnClickListener(view -> {
            holder.mCbCheck.performClick();
        });
        Context context = holder.itemView.getContext();
        // Other filter types keep the text color and background that unbindView left.
        if (FilterType.COLOR_FIELD_FILTER.equals(mFilterType)) {
            holder.mTvFilterName.setTextColor(ResourcesCompat.getColor(context.getResources(),
                    R.color.event_tag_text, context.getTheme()));
            holder.mTvFilterName.setBackgroundColor(mBackgroundColor);
        }
    }

    @Override
    public void unbindView(ViewHolder holder) {
        super.unbindView(holder);
        Context context = holder.itemView.getContext();
        // Clearing the listener stops a recycled holder from clicking on this item's behalf. The
        // text color and background go back to the secondary text color and transparent, undoing
        // the color-filter styling.
        holder.itemView.setOnClickListener(null);
        holder.mTvFilterName.setText(null);
        holder.mTvFilterName.setTextColor(ColorUtil.getTextSecondaryColor(context));
        holder.mTvFilterName.setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public int getType() {
        // This resource id serves as the item's view type for FastAdapter.
        return R.id.itemFilter;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_filter;
    }

    @NonNull
    @Override
    public FilterViewModel.ViewHolder getViewHolder(View v) {
        return new FilterViewModel.ViewHolder(v);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Besides base equality, all six fields must match, and hashCode uses the same six fields,
        // which keeps the two consistent. Because the with-setters change these fields, set them
        // before the item is used as a map key or placed in a set.
        if (!super.equals(o)) return false;
        FilterViewModel model = (FilterViewModel) o;
        return mFilterType.equals(model.mFilterType) &&
                mFilterName.equals(model.mFilterName) &&
                mOrder == model.mOrder &&
                mFilterValue.equals(model.mFilterValue) &&
                mBackgroundColor == model.mBackgroundColor &&
                mFieldFilterId == model.mFieldFilterId;
    }

    @Override
    public int hashCode() {
        return super.hashCode()
                + Objects.hash(mFilterType, mFilterName, mFilterValue, mBackgroundColor, mFieldFilterId, mOrder);
    }

    public FilterViewModel withBackgroundColor(@ColorInt int backgroundColor) {
        mBackgroundColor = backgroundColor;
        return this;
    }

    public FilterViewModel withFieldFilterId(long fieldFilterId) {
        mFieldFilterId = fieldFilterId;
        return this;
    }

    public String getFilterName() {
        return mFilterName;
    }

    public FilterType getFilterType() {
        return mFilterType;
    }

    public String getFilterValue() {
        return mFilterValue;
    }

    public long getFieldFilterId() {
        return mFieldFilterId;
    }

    public FilterViewModel withOrder(int order) {
        mOrder = order;
        return this;
    }

    public int getOrder() {
        return mOrder;
    }

    public enum FilterType {
        LOCATION, FIELD_FILTER, COLOR_FIELD_FILTER, GENERAL
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvFilterName)
        TextView mTvFilterName;
        @BindView(R.id.cbCheck)
        CheckBox mCbCheck;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Hook that receives clicks on each FilterViewModel checkbox and toggles that item's
     * selection.
     */
    public static class CheckBoxClickEvent extends ClickEventHook<FilterViewModel> {

        @Override
        public void onClick(View v, int position, FastAdapter<FilterViewModel> fastAdapter, FilterViewModel item) {
            // Toggles by adapter position; isSelected, which bindView reads for the checkbox,
            // follows this toggle.
            fastAdapter.getExtension(SelectExtension.class).toggleSelection(position);
        }

        @Override
        public View onBind(@NonNull RecyclerView.ViewHolder viewHolder) {
            // For any other holder type the hook returns null, so no click is bound there.
            if (viewHolder instanceof ViewHolder) {
                return ((ViewHolder) viewHolder).mCbCheck;
            }
            return null;
        }
    }

}
