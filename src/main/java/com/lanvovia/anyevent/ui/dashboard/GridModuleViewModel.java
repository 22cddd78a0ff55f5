/*
 * Shows a module as an icon button in a grid item. bindView loads the icon, styles a folder-shaped
 * border from the conference settings, and sends clicks on the icon to the module listener.
 * unbindView clears the Glide request and that listener, so a recycled holder shows nothing from
 * the module it showed before. The border is a ripple whose first layer holds left, right and
 * center shapes. All three are tinted with the conference border color, and the side shapes are
 * visible only for the GROUPS type.
 */
package com.lanvovia.anyevent.ui.dashboard;

import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.RotateDrawable;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvovia.anyevent.data.model.Conference;
import com.lanvovia.anyevent.data.model.Module;
import com.lanvovia.anyevent.data.model.ModuleType;
import com.lanvovia.anyevent.util.GlideApp;
import com.tipmedcom.cony.mobile.R;

import java.util.List;

class GridModuleViewModel extends BaseModuleViewModel<GridModuleViewModel, GridModuleViewModel.ViewHolder> {
	/**
	 * Alpha, out of 255, for the side shapes of a GROUPS module; APPEAR_ALPHA of 0 hides them for
	 * every other type.
	 */
	private static final int FOLD_ALPHA = 130;
	private static final int APPEAR_ALPHA = 0;

	GridModuleViewModel(@NonNull Module module) {
		super(module);
	}

	@Override
	public void bindView(ViewHolder holder, List<Object> payloads) {
		super.bindView(holder, payloads);
		showModuleIcon(holder.mIbModuleIcon.getContext(), mModule, holder
				.mIbModuleIcon);
		setupModuleIconBorder(holder);
		// The click goes on the icon, not the whole item, and is set only when a listener exists.
		if (mOnModuleClickListener != null) {
			holder.mIbModuleIcon.setOnClickListener(v -> {
				mOnModuleClickListener.onModuleClick(mModule);
			});
		}
	}

	@Override
	public void unbindView(ViewHolder holder) {
		super.unbindView(holder);
		GlideApp.with(holder.itemView)
				.clear(holder.mIbModuleIcon);
		// Without this, a recycled holder bound while no listener is set would keep reporting the
		// previous module.
		holder.mIbModuleIcon.setOnClickListener(null);
	}

	@NonNull
	@Override
	public ViewHolder getViewHolder(View v) {
		return new ViewHolder(v);
	}

	private void setupModuleIconBorder(@NonNull ViewHolder holder) {
		Conference conference = mModule.getConference();
		Integer borderColor = conference.getModuleIconBorderColor();
		// If the conference hides the border or has no color, the background is removed entirely.
		if (conference.isHideModuleIconBorder() || borderColor == null) {
			holder.mIbModuleIcon.setBackground(null);
		} else {
			// The casts assume btn_folder_module is a ripple whose layer 0 is a layer list, with
			// RotateDrawable side layers and a GradientDrawable center. Any other resource shape
			// throws ClassCastException.
			RippleDrawable background = (RippleDrawable) holder.mIbModuleIcon
					.getContext()
					.getDrawable(R.drawable.btn_folder_module);
			holder.mIbModuleIcon.setBackground(background);
			LayerDrawable layerFolder = (LayerDrawable) background
					.getDrawable(0);
			RotateDrawable left = (RotateDrawable) layerFolder
					.findDrawableByLayerId(R.id.left_back_folder);
			RotateDrawable right = (RotateDrawable) layerFolder
					.findDrawableByLayerId(R.id.right_back_folder);
			if (mModule.getType().equals(ModuleType.GROUPS)) {
				left.setAlpha(FOLD_ALPHA);
				right.setAlpha(FOLD_ALPHA);
				GradientDrawable rightDrawable =
						(GradientDrawable) right.getDrawable();
				rightDrawable.setColor(borderColor);
				GradientDrawable leftDrawable =
						(GradientDrawable) left.getDrawable();
				leftDrawable.setColor(borderColor);
			} else {
				left.setAlpha(APPEAR_ALPHA);
				right.setAlpha(APPEAR_ALPHA);
			}
			GradientDrawable centerDrawable = (GradientDrawable) layerFolder
					.findDrawableByLayerId(R.id.center_folder);
			centerDrawable.setColor(borderColor);
		}
	}

	@Override
	public int getLayoutRes() {
		return R.layout.item_module;
	}

	@Override
	public int getType() {
		return R.id.gridModule;
	}

	public static class ViewHolder extends BaseModuleViewModel.ViewHolder {
		@BindView(R.id.ibModuleIcon)
		ImageButton mIbModuleIcon;

		ViewHolder(@NonNull View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}
}
