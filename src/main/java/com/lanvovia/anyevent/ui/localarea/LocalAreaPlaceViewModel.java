/*
 * FastAdapter list item for one local area place plus its display number. bindView writes "number.
 * name", the rating as both text and bar in the palette's accent colour, and the address into the
 * ViewHolder. unbindView blanks those views for reuse. The number is set through withPosition, and
 * LocalAreaActivity uses the same number as the place's marker key.
 */
package com.lanvovia.anyevent.ui.localarea;

import android.location.Location;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvovia.anyevent.data.model.LocalAreaPlace;
import com.lanvovia.anyevent.ui.base.PaletteHolder;
import com.lanvovia.anyevent.util.ThemeManager;
import com.mikepenz.fastadapter.items.AbstractItem;
import com.tipmedcom.cony.mobile.R;

import java.util.List;
import java.util.Objects;

public class LocalAreaPlaceViewModel extends AbstractItem<LocalAreaPlaceViewModel, LocalAreaPlaceViewModel.ViewHolder> {

	private final LocalAreaPlace mPlace;
	/**
	 * Stays 0 until withPosition is called.
	 */
	private int mPosition;

	public LocalAreaPlaceViewModel(@NonNull LocalAreaPlace place) {
		mPlace = place;
	}

	@Override
	public void bindView(@NonNull ViewHolder holder, @NonNull List<Object> payloads) {
		super.bindView(holder, payloads);

		// Position 3 with name Cafe gives "3. Cafe", the same number shown on the place's map
		// bubble.
		holder.mTvPlaceName.setText(String.format("%1$d. %2$s", mPosition, mPlace.getName()));

		// The rating text colour and the bar tint share the palette's accent colour.
		int paletteColor = PaletteHolder.getPalette().getAccentColor();
		Float placeRating = mPlace.getRating();
		holder.mTvPlaceRating.setText(String.valueOf(placeRating));
		holder.mTvPlaceRating.setTextColor(paletteColor);
		holder.mRbPlaceRating.setRating(placeRating);
		ThemeManager.tintRatingBar(holder.mRbPlaceRating, paletteColor);

		holder.mTvPlaceAddress.setText(mPlace.getAddress());
	}

	@Override
	public void unbindView(@NonNull ViewHolder holder) {
		super.unbindView(holder);

		// Clearing on unbind keeps a recycled row from briefly showing the previous place.
		holder.mTvPlaceName.setText(null);
		holder.mTvPlaceRating.setText(null);
		holder.mRbPlaceRating.setRating(0);
		holder.mTvPlaceAddress.setText(null);
	}

	@Override
	@NonNull
	public ViewHolder getViewHolder(View v) {
		return new ViewHolder(v);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		// Equality needs super's equality too and compares position, so the same place under a new
		// number counts as a different item.
		if (!super.equals(o)) return false;
		LocalAreaPlaceViewModel that = (LocalAreaPlaceViewModel) o;
		return Objects.equals(mPlace, that.mPlace) &&
				mPosition == that.mPosition;
	}

	@Override
	public int hashCode() {
		// Adds super's hash to one built from place and position, the same fields equals compares.
		return super.hashCode() + Objects.hash(mPlace, mPosition);
	}

	@Override
	public int getLayoutRes() {
		return R.layout.item_local_area_place;
	}

	@Override
	public int getType() {
		// FastAdapter uses this id as the item's view type.
		return R.id.local_area_place;
	}

	public Location getLocation() {
		return mPlace.getLocation();
	}

	public int getPosition() {
		return mPosition;
	}

	public LocalAreaPlace getPlace() {
		return mPlace;
	}

	/**
	 * Changes this item and returns it for chaining. equals and hashCode include the position, so
	 * set it before the item goes into a list or hashed collection.
	 */
	public LocalAreaPlaceViewModel withPosition(int mPosition) {
		this.mPosition = mPosition;
		return this;
	}

	static class ViewHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.tvPlaceName)
		TextView mTvPlaceName;
		@BindView(R.id.tvPlaceAddress)
		TextView mTvPlaceAddress;
		@BindView(R.id.tvPlaceRating)
		TextView mTvPlaceRating;
		@BindView(R.id.rbPlaceRating)
		RatingBar mRbPlaceRating;

		public ViewHolder(@NonNull View view) {
			super(view);
			// Fills the four @BindView fields from the row view.
			ButterKnife.bind(this, view);
		}
	}
}
