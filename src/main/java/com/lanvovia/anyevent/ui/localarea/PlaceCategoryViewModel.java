/*
 * List item for one place category: it stores the category id, name and colour and binds them to a
 * row with a checkbox. The checkbox shows the adapter's selection state. Tapping the row forwards
 * to the checkbox, and CheckBoxClickEvent turns a checkbox click into a selection toggle for that
 * position. equals and hashCode cover the superclass state plus id, name and colour, which
 * LocalAreaPresenter's repeat check and the fragment's selection list both rely on.
 */
package com.lanvovia.anyevent.ui.localarea;

import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvovia.anyevent.data.model.PlaceCategory;
import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.items.AbstractItem;
import com.mikepenz.fastadapter.listeners.ClickEventHook;
import com.mikepenz.fastadapter.select.SelectExtension;
import com.tipmedcom.cony.mobile.R;

import java.util.List;

public class PlaceCategoryViewModel extends AbstractItem<PlaceCategoryViewModel, PlaceCategoryViewModel.ViewHolder> {

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvPlaceCategoryName)
        TextView mTvPlaceCategoryName;
        @BindView(R.id.cbCheck)
        CheckBox mCbCheck;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private final long mCategoryId;
    private final String mCategoryName;
    private final int mColor;

    PlaceCategoryViewModel(@NonNull PlaceCategory category, @ColorInt int color) {
        this(category.getId(), category.getName(), color);
    }

    PlaceCategoryViewModel(long id, @NonNull String name, @ColorInt int color) {
        mCategoryId = id;
        mCategoryName = name;
        mColor = color;
    }

    @Override
    public void bindView(ViewHolder holder, List<Object> payloads) {
        super.bindView(holder, payloads);
        holder.mTvPlaceCategoryName.setText(mCategoryName);
        holder.mTvPlaceCategoryName.setBackgroundColor(mColor);
        holder.mCbCheck.setChecked(isSelected());
        // The whole row acts as the checkbox, so both paths reach the same click hook.
        holder.itemView.setOnClickListener(v -> holder.mCbCheck.performClick());
    }

    @Override
    public void unbindView(ViewHolder holder) {
        super.unbindView(holder);
        holder.itemView.setOnClickListener(null);
        holder.mTvPlaceCategoryName.setText(null);
        // Background 0 resets the recycled row to a transparent colour. The checkbox is not reset
        // here because bindView always sets it.
        holder.mTvPlaceCategoryName.setBackgroundColor(0);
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

        PlaceCategoryViewModel that = (PlaceCategoryViewModel) o;

        return mCategoryId == that.mCategoryId &&
                mCategoryName.equals(that.mCategoryName) &&
                mColor == that.mColor;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // The id, name hash and colour are added as longs and then cast to int, keeping the low 32
        // bits. Example: id 3, name hash 10, colour 0 gives 13, so result = 31 * super.hashCode()
        // + 13.
        result = 31 * result + (int) (mCategoryId + mCategoryName.hashCode() + mColor);
        return result;
    }

    long getCategoryId() {
        return mCategoryId;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_place_category;
    }

    @Override
    public int getType() {
        // A resource id serves as this item's view type in the adapter.
        return R.id.local_area_place_category;
    }

    public static class CheckBoxClickEvent extends ClickEventHook<PlaceCategoryViewModel> {

        @Override
        public void onClick(View v, int position, FastAdapter<PlaceCategoryViewModel> fastAdapter, PlaceCategoryViewModel item) {
            SelectExtension<PlaceCategoryViewModel> extension = fastAdapter.getExtension(SelectExtension.class);
            // Toggles selection for the clicked position through the adapter's SelectExtension,
            // which updates the adapter's selection state.
            extension.toggleSelection(position);
        }

        @Override
        public View onBind(@NonNull RecyclerView.ViewHolder viewHolder) {
            if (viewHolder instanceof ViewHolder) {
                return ((ViewHolder) viewHolder).mCbCheck;
            }
            // For other holder types no view is returned, so the hook attaches only to this item's
            // checkbox.
            return null;
        }
    }
}
