/*
 * Shows one attendee as an expandable, selectable list row for the FastAdapter library. The
 * constructor sends item clicks to an optional OnAttendeeClickListener, and the fluent with...
 * setters return the concrete Item type. bindView fills the ViewHolder with the name, condensed
 * text, palette colours, selection state and avatar. unbindView resets the row to its unselected
 * defaults before the holder is reused. withSetSelected marks a flip as pending, and the next
 * bindView plays it once if flipping is enabled.
 */
package com.lanvovia.anyevent.ui.base;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amulyakhare.textdrawable.TextDrawable;
import com.lanvovia.anyevent.data.model.Attendee;
import com.lanvovia.anyevent.util.GlideApp;
import com.lanvovia.anyevent.util.ViewUtil;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.mikepenz.fastadapter.IClickable;
import com.mikepenz.fastadapter.IExpandable;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.ISubItem;
import com.mikepenz.fastadapter.expandable.items.AbstractExpandableItem;
import com.tipmedcom.cony.mobile.R;

import java.util.List;
import java.util.Objects;

public abstract class BaseAttendeeViewModel<
    Parent extends IItem & IExpandable & ISubItem & IClickable,
    VH extends BaseAttendeeViewModel.ViewHolder,
    Item extends BaseAttendeeViewModel
    > extends AbstractExpandableItem<Parent, VH, BaseAttendeeViewModel<Parent, VH, Item>> {
  private final Attendee mAttendee;
  private OnAttendeeClickListener mOnClickListener;
  private String mCondensedFieldValue;
  private boolean mFlipCheckOnSelect;

  private boolean mPendingSelectionAnimation; // true, if there is pending icons flipping animation

  public BaseAttendeeViewModel(@NonNull Attendee attendee) {
    mAttendee = attendee;

    // The listener field is read at click time, so withOnClickListener can be called after
    // construction. Returning false leaves the click unconsumed.
    withOnItemClickListener((view, adapter, item, position) -> {
      if (mOnClickListener != null) {
        mOnClickListener.onClick(this);
      }
      return false;
    });
  }

  @Override
  public long getIdentifier() {
    Parent parent = getParent();

    // Without a parent the id is the content hash, so two top-level rows for the same attendee and
    // condensed value share an id. Under a parent, the parent's hash is mixed in, so one attendee
    // under two parents normally gets different ids.
    return parent == null
        ? this.hashCode()
        : Objects.hash(parent, this);
  }

  @Override
  public Parent withSetSelected(boolean selected) {
    // Set on every call, even when selected does not change; bindView reads the flag and clears
    // it.
    mPendingSelectionAnimation = true;
    return super.withSetSelected(selected);
  }

  @Override
  public void bindView(@NonNull final VH holder, @NonNull List<Object> payloads) {
    super.bindView(holder, payloads);

    Context context = holder.mAttendeeItem.getContext();

    String firstName = mAttendee.getFirstName();
    String lastName = mAttendee.getLastName();
    // Example: first Ann and last Lee fill attendees_name_format with Lee, then Ann. With only
    // Ann, Ann is shown. When firstName is empty, lastName is shown whatever it holds.
    if (!TextUtils.isEmpty(firstName) && !TextUtils.isEmpty(lastName)) {
      firstName = context.getString(R.string.attendees_name_format, lastName, firstName);
    } else if (TextUtils.isEmpty(firstName)) {
      firstName = lastName;
    }
    holder.mTvUserName.setText(firstName);

    holder.mTvCondensedField.setText(mCondensedFieldValue);

    // Theming is applied here
    Palette palette = PaletteHolder.getPalette();
    holder.mCheckIcon.setColorFilter(palette.getAccentColor());
    // mutate gives this view its own drawable state, so setColor does not recolour the same
    // background drawable in other rows.
    GradientDrawable drawable = (GradientDrawable) holder.mCheckIcon.getBackground().mutate();
    drawable.setColor(palette.getSecondaryColor());

    if (isSelected()) {
      holder.itemView.setBackgroundColor(palette.getLightAccentColor());
      holder.mCheckPanel.setAlpha(1);
      holder.mCheckPanel.setVisibility(View.VISIBLE);
      holder.mAvatarPanel.setVisibility(View.INVISIBLE);
    } else {
      holder.itemView.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));

      holder.mAvatarPanel.setAlpha(1);
      holder.mAvatarPanel.setVisibility(View.VISIBLE);
      holder.mCheckPanel.setVisibility(View.INVISIBLE);
    }

    // Clearing the flag first means only this bind animates, and later rebinds just show the
    // static state set above. One panel has its Y rotation zeroed before flipView: the avatar
    // panel when selecting, the check panel when deselecting.
    if (mFlipCheckOnSelect && mPendingSelectionAnimation) {
      mPendingSelectionAnimation = false;
      if (isSelected()) {
        resetIconYAxis(holder.mAvatarPanel);
        ViewUtil.flipView(context, holder.mCheckPanel, holder.mAvatarPanel, true);
      } else {
        resetIconYAxis(holder.mCheckPanel);
        ViewUtil.flipView(context, holder.mCheckPanel, holder.mAvatarPanel, false);
      }
    }

    // Avatar image loading
    TextDrawable textDrawable = ViewUtil.createNamePlaceholder(mAttendee);

    // The name placeholder shows while the avatar loads. The image is circle-cropped and
    // cross-faded in, and both source and transformed forms are cached on disk.
    GlideApp
        .with(context)
        .load(mAttendee.getAvatarUrl())
        .placeholder(textDrawable)
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .transition(DrawableTransitionOptions.withCrossFade())
        .circleCrop()
        .into(holder.mIvUserAvatar);
  }

  @Override
  public void unbindView(VH holder) {
    super.unbindView(holder);

    // Matches bindView's unselected state, and also sets the check panel's alpha to zero and both
    // rotations to zero, so a holder recycled in the middle of a flip starts flat.
    holder.itemView.setBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(), android.R.color.transparent));

    holder.mCheckPanel.setVisibility(View.INVISIBLE);
    holder.mCheckPanel.setAlpha(0);
    resetIconYAxis(holder.mCheckPanel);
    holder.mAvatarPanel.setVisibility(View.VISIBLE);
    holder.mAvatarPanel.setAlpha(1);
    resetIconYAxis(holder.mAvatarPanel);

    holder.mTvUserName.setText(null);
    holder.mTvCondensedField.setText(null);

    // Clearing the request stops a pending avatar load from landing in this holder after it is
    // rebound to another attendee.
    GlideApp.with(holder.itemView).clear(holder.mIvUserAvatar);
  }

  @Override
  public int getLayoutRes() {
    return R.layout.item_attendee;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    final BaseAttendeeViewModel<?, ?, ?> that = (BaseAttendeeViewModel<?, ?, ?>) o;

    // Only the attendee and the condensed value count; selection, listener and the flip setting
    // are ignored. hashCode, and through it getIdentifier, uses the same two values.
    return Objects.equals(mAttendee, that.mAttendee) &&
        Objects.equals(mCondensedFieldValue, that.mCondensedFieldValue);
  }

  @Override
  public int hashCode() {
    return Objects.hash(mAttendee, mCondensedFieldValue);
  }

  public Item withOnClickListener(@Nullable OnAttendeeClickListener onClickListener) {
    mOnClickListener = onClickListener;
    // The cast is unchecked; the returned type is right only when the subclass passes itself as
    // Item.
    return (Item) this;
  }

  public Item withFlipCheckOnSelect(boolean enabled) {
    mFlipCheckOnSelect = enabled;
    return (Item) this;
  }

  public Item withCondensedFieldValue(@Nullable String value) {
    mCondensedFieldValue = value;
    return (Item) this;
  }

  public Attendee getAttendee() {
    return mAttendee;
  }

  private void resetIconYAxis(View view) {
    view.setRotationY(0);
  }

  public static class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tvUserName) public TextView mTvUserName;
    @BindView(R.id.llAttendeeItem) LinearLayout mAttendeeItem;
    @BindView(R.id.ivUserAvatar) ImageView mIvUserAvatar;
    @BindView(R.id.tvCondensedField) TextView mTvCondensedField;
    @BindView(R.id.flFront) View mAvatarPanel;
    @BindView(R.id.flBack) View mCheckPanel;
    @BindView(R.id.ivCheck) ImageView mCheckIcon;

    public ViewHolder(@NonNull View view) {
      super(view);
      ButterKnife.bind(this, view);
    }
  }

  public interface OnAttendeeClickListener<Item extends BaseAttendeeViewModel> {
    void onClick(@NonNull Item attendee);
  }
}
