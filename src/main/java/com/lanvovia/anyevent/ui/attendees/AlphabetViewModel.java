/*
 * Adapts one AlphabetData to a FastAdapter list row. It supplies the row's type id and layout,
 * creates the ViewHolder, and on bind writes the data's name in a colour that depends on
 * selection. Equality and hashing include the wrapped data, so two items compare equal only when
 * their AlphabetData values are equal.
 */
package com.lanvovia.anyevent.ui.attendees;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvovia.anyevent.ui.base.PaletteHolder;
import com.lanvovia.anyevent.util.ColorUtil;
import com.mikepenz.fastadapter.items.AbstractItem;
import com.tipmedcom.cony.mobile.R;

import java.util.List;
import java.util.Objects;

public class AlphabetViewModel extends AbstractItem<AlphabetViewModel,
        AlphabetViewModel.ViewHolder> {

    private final AlphabetData mAlphabetData;

    AlphabetViewModel(@NonNull AlphabetData alphabetData) {
        mAlphabetData = alphabetData;
    }

    @Override
    public int getType() {
        // The view id doubles as the item type, which keeps these rows apart from other item kinds
        // in the same adapter.
        return R.id.alphabetPanel;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_alphabet_panel;
    }

    @NonNull
    @Override
    public ViewHolder getViewHolder(View v) {
        return new ViewHolder(v);
    }

    @Override
    public void bindView(@NonNull ViewHolder holder, @NonNull List<Object> payloads) {
        // The base bind runs first, and the text and colour are then overwritten for this row.
        super.bindView(holder, payloads);

        holder.mTvName.setText(mAlphabetData.getName());

        Context context = holder.mTvName.getContext();

        // A selected row takes the accent colour from the shared palette. Any other row resets to
        // the theme's secondary text colour, so a recycled holder does not keep a previous row's
        // accent.
        if (isSelected()) {
            holder.mTvName.setTextColor(PaletteHolder.getPalette().getAccentColor());
        } else {
            int color = ColorUtil.getTextSecondaryColor(context);
            holder.mTvName.setTextColor(color);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        if (!super.equals(obj)) {
            return false;
        }

        // This cast is reached only after the base comparison has accepted obj.
        AlphabetViewModel avm = (AlphabetViewModel) obj;
        return Objects.equals(avm.getAlphabetData(), mAlphabetData);
    }

    @Override
    public int hashCode() {
        // Consistent with equals, because equal items have equal data and therefore equal sums.
        // The data is required to be non-null at construction.
        return super.hashCode() + mAlphabetData.hashCode();
    }

    @NonNull
    AlphabetData getAlphabetData() {
        return mAlphabetData;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvNameAlphabetPanel)
        TextView mTvName;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills mTvName through the matching ViewBinding class.
            ButterKnife.bind(this, itemView);
        }
    }
}
