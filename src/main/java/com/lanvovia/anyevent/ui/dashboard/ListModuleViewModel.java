/*
 * Shows a module as a row in a list. The whole row is clickable through the item click listener
 * set in the constructor. bindView tints a circular icon background with the conference border
 * color and then loads the icon. unbindView clears the pending image request and the title text,
 * so a recycled row starts empty.
 */
package com.lanvovia.anyevent.ui.dashboard;

import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvovia.anyevent.data.model.Conference;
import com.lanvovia.anyevent.data.model.Module;
import com.lanvovia.anyevent.util.GlideApp;
import com.tipmedcom.cony.mobile.R;

import java.util.List;

class ListModuleViewModel extends BaseModuleViewModel<ListModuleViewModel, ListModuleViewModel.ViewHolder> {

	ListModuleViewModel(@NonNull Module module) {
		super(module);
		// The handler reads the module from the clicked item. Returning true marks the click as
		// handled whether or not a module listener is set.
		this.withOnItemClickListener((view, adapter, item, position) -> {
			if (mOnModuleClickListener != null) {
				mOnModuleClickListener.onModuleClick(item.getModule());
			}
			return true;
		});
	}

	@Override
	public void bindView(ViewHolder holder, List<Object> payloads) {
		super.bindView(holder, payloads);
		setupModuleIconBorder(holder);
		showModuleIcon(holder.mModuleItem.getContext(), mModule,
				holder.mIvModuleIcon);
	}

	@Override
	public void unbindView(ViewHolder holder) {
		super.unbindView(holder);
		GlideApp.with(holder.itemView)
				.clear(holder.mIvModuleIcon);
		holder.mTvModuleTitle.setText(null);
	}

	@NonNull
	@Override
	public ViewHolder getViewHolder(View v) {
		return new ViewHolder(v);
	}

	private void setupModuleIconBorder(@NonNull ViewHolder holder) {
		Conference conference = mModule.getConference();
		// When the conference hides borders, the icon keeps no background at all.
		if (conference.isHideModuleIconBorder()) {
			holder.mIvModuleIcon.setBackground(null);
		} else {
			GradientDrawable circleDrawable = (GradientDrawable) holder
					.mIvModuleIcon.getContext()
					.getDrawable(R.drawable.item_module_circle);
			holder.mIvModuleIcon.setBackground(circleDrawable);
			circleDrawable.setColor(conference.getModuleIconBorderColor());
			// An alpha of 130 out of 255 draws the tinted circle at about half opacity.
			circleDrawable.setAlpha(130);
		}
	}

	@Override
	public int getLayoutRes() {
		return R.layout.item_list_module;
	}

	@Override
	public int getType() {
		return R.id.listModule;
	}

	public static class ViewHolder extends BaseModuleViewModel.ViewHolder {
		@BindView(R.id.moduleItem)
		LinearLayout mModuleItem;
		@BindView(R.id.ivModuleIcon)
		ImageView mIvModuleIcon;

		ViewHolder(@NonNull View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}
}
