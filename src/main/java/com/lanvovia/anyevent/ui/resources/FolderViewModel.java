/*
 * Shows one ResourceFolder as an expandable row and toggles it when tapped. The click listener set
 * in the constructor gets the FastAdapter's ExpandableExtension. It expands a closed folder; for
 * an open one it first collapses each expandable child and then the folder itself. bindView
 * indents folders that have a parent, tints the icon from the shared palette, and gives an
 * expanded folder a filled background and a down arrow.
 */
package com.lanvovia.anyevent.ui.resources;

import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.lanvovia.anyevent.data.model.ResourceFolder;
import com.lanvovia.anyevent.ui.base.Palette;
import com.lanvovia.anyevent.ui.base.PaletteHolder;
import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IExpandable;
import com.mikepenz.fastadapter.expandable.ExpandableExtension;
import com.tipmedcom.cony.mobile.R;

import java.util.List;
import java.util.Objects;

public class FolderViewModel extends ResourceViewModel<FolderViewHolder> {

    private ResourceFolder mFolder;

    public FolderViewModel(@NonNull ResourceFolder folder) {
        super(folder.getName());
        mFolder = folder;
        // The folder id becomes the adapter item identifier.
        withIdentifier(mFolder.getId());
        withOnItemClickListener((v, adapter, item, position) -> {
            FastAdapter fastAdapter = adapter.getFastAdapter();
            ExpandableExtension expandableExtension = (ExpandableExtension) fastAdapter.getExtension(ExpandableExtension.class);
            // Without the expandable extension there is nothing to toggle, so the tap is left
            // unhandled.
            if (expandableExtension == null) {
                return false;
            }
            if (item.isExpanded()) {
                List subItems = item.getSubItems();
                if (subItems != null) {
                    // Children are collapsed while they are still in the adapter, because
                    // getPosition needs their current positions and they leave the list once this
                    // folder collapses.
                    for (Object subItem : subItems) {
                        if (subItem instanceof IExpandable) {
                            //noinspection unchecked
                            expandableExtension.collapse(fastAdapter.getPosition((ResourceViewModel) subItem), false);
                        }
                    }
                }
                expandableExtension.collapse(position, true);
            } else {
                expandableExtension.expand(position, true);
            }
            // Expansion was already done directly above; returning false leaves the click
            // unconsumed.
            return false;
        });
    }

    @Override
    public void bindView(FolderViewHolder holder, List<Object> payloads) {
        super.bindView(holder, payloads);
        holder.mTvName.setText(mName);
        // Only one indent level is shown for folders, whatever their depth.
        if (getParent() != null) {
            holder.mSpaceIfSubfolder.setVisibility(View.VISIBLE);
        } else {
            holder.mSpaceIfSubfolder.setVisibility(View.GONE);
        }
        Palette palette = PaletteHolder.getPalette();
        holder.mIconContainer.setCardBackgroundColor(palette.getSecondaryColor());
        holder.mIvIcon.setColorFilter(palette.getPrimaryColor());
        // Background and arrow follow the expanded state read at bind time.
        if (isExpanded()) {
            holder.itemView.setBackgroundColor(palette.getSecondaryColor());
            holder.mIvCollapsed.setImageResource(R.drawable.ic_arrow_expand_down_24dp);
        } else {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(), android.R.color.transparent));
            holder.mIvCollapsed.setImageResource(R.drawable.ic_keyboard_arrow_right_black_24dp);
        }
    }

    /**
     * Resets to the collapsed, top-level look so a recycled holder starts from a known state.
     */
    @Override
    public void unbindView(FolderViewHolder holder) {
        super.unbindView(holder);
        holder.mTvName.setText(null);
        holder.mSpaceIfSubfolder.setVisibility(View.GONE);
        holder.mIvCollapsed.setImageResource(R.drawable.ic_keyboard_arrow_right_black_24dp);
        holder.itemView.setBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(), android.R.color.transparent));
    }

    @NonNull
    @Override
    public FolderViewHolder getViewHolder(@NonNull View view) {
        return new FolderViewHolder(view);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_resource_folder;
    }

    @Override
    public int getType() {
        return R.id.folder;
    }

    /**
     * Equal only for the same concrete class, equal base fields and equal folders, matching the
     * summed hashCode below.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        FolderViewModel that = (FolderViewModel) o;
        return Objects.equals(mFolder, that.mFolder);
    }

    @Override
    public int hashCode() {
        return super.hashCode() + Objects.hashCode(mFolder);
    }

    @Override
    protected int getSortOrder() {
        return mFolder.getSortOrder();
    }
}
