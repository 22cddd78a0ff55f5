/*
 * Shows one FieldsChoice as a FastAdapter row: its value as text beside a swatch filled with its
 * color. FastAdapter builds a holder with getViewHolder from a view inflated from getLayoutRes,
 * fills it with bindView and resets it with unbindView when the row is recycled. getType keeps
 * this row kind apart from others in the same adapter, and equality adds the choice to the base
 * item comparison.
 */
package com.lanvovia.anyevent.ui.schedule;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvovia.anyevent.data.model.FieldsChoice;
import com.mikepenz.fastadapter.items.AbstractItem;
import com.tipmedcom.cony.mobile.R;

import java.util.List;
import java.util.Objects;

public class AvailableTagViewModel
    extends AbstractItem<AvailableTagViewModel, AvailableTagViewModel.ViewHolder> {

  /**
   * Set once by the constructor and read by bindView, equals and hashCode.
   */
  private FieldsChoice mChoice;

  public AvailableTagViewModel(FieldsChoice choice) {
    mChoice = choice;
  }

  @Override
  public void bindView(ViewHolder viewHolder, List<Object> payloads) {
    super.bindView(viewHolder, payloads);
    viewHolder.mTvTag.setText(mChoice.getValue());
    // The color is passed straight to setBackgroundColor, so it must already be a packed ARGB int.
    viewHolder.mIvColorTag.setBackgroundColor(mChoice.getColor());
  }

  @Override
  public void unbindView(ViewHolder viewHolder) {
    super.unbindView(viewHolder);
    viewHolder.mTvTag.setText(null);
    // Resetting to white means a recycled holder carries no color from its previous tag.
    viewHolder.mIvColorTag.setBackgroundColor(Color.WHITE);
  }

  @NonNull
  @Override
  public ViewHolder getViewHolder(View v) {
    return new ViewHolder(v);
  }

  @Override
  public int getLayoutRes() {
    return R.layout.item_available_tag;
  }

  @Override
  public int getType() {
    // A resource id is used as the item type because it is a unique int, and it must differ from
    // every other item type in the same adapter.
    return R.id.tag;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    if (!super.equals(o)) return false;
    AvailableTagViewModel that = (AvailableTagViewModel) o;
    return Objects.equals(mChoice, that.mChoice);
  }

  @Override
  public int hashCode() {
    // Adding the base hash keeps the hash in line with equals, which also requires super.equals.
    return super.hashCode() + Objects.hash(mChoice);
  }

  static class ViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.ivColorTag)
    ImageView mIvColorTag;
    @BindView(R.id.tvTag)
    TextView mTvTag;

    public ViewHolder(@NonNull View itemView) {
      super(itemView);
      // Binding in the constructor fills both views before any bindView call reads them.
      ButterKnife.bind(this, itemView);
    }

  }

}
