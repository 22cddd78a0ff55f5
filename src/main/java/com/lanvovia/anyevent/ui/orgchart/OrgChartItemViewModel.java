/*
 * Describes one person as a row of the org chart list and draws it into a recycled row view. The
 * presenter fills an instance through the chained with* setters. The FastAdapter base then calls
 * getViewHolder, bindView and unbindView as rows appear and scroll away. bindView reads these
 * fields and the base class's selection flag to choose the avatar, badge, stroke colour and
 * opacity. unbindView undoes what bindView leaves behind, so the view can be reused for another
 * person.
 */
package com.lanvovia.anyevent.ui.orgchart;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amulyakhare.textdrawable.TextDrawable;
import com.lanvovia.anyevent.ui.base.PaletteHolder;
import com.lanvovia.anyevent.util.GlideApp;
import com.lanvovia.anyevent.util.ViewUtil;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mikepenz.fastadapter.items.AbstractItem;
import com.tipmedcom.cony.mobile.R;

import java.util.List;
import java.util.Locale;
import java.util.Objects;

class OrgChartItemViewModel extends AbstractItem<OrgChartItemViewModel, OrgChartItemViewModel.ViewHolder> {
    /**
     * Badge text, or null for no badge; withCounter sets it only for a positive count.
     */
    private String mCounter;
    private String mFirstName;
    private String mLastName;
    private String mDescription;
    private String mAvatarUrl;
    private Long mSupervisorId;
    private Long mFieldId;
    /**
     * Format string that getFullName fills with the first name as its first argument and the last
     * name as its second.
     */
    private String mFullNameFormat;
    private Long mModuleId;

    /**
     * When true, rows that are not selected are drawn faded; the presenter's code here never sets
     * it.
     */
    private boolean mFadeAllowed;

    @Override
    public void bindView(ViewHolder holder, List<Object> payloads) {
        super.bindView(holder, payloads);
        Context ctx = holder.itemView.getContext();

        // The same name-based placeholder is shown while a remote avatar loads and is used as the
        // final image when there is no URL.
        TextDrawable placeholder = ViewUtil.createNamePlaceholder(mFirstName, mLastName);

        if (!TextUtils.isEmpty(mAvatarUrl)) {
            // RESOURCE keeps the decoded, circle-cropped result in the disk cache rather than the
            // original download.
            GlideApp.with(ctx)
                    .load(mAvatarUrl)
                    .placeholder(placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .circleCrop()
                    .into(holder.mIvAvatar);
        } else {
            holder.mIvAvatar.setImageDrawable(placeholder);
        }

        holder.mTvName.setText(getFullName());
        holder.mTvDescription.setText(mDescription);

        // A null counter hides the badge completely (GONE, so it takes no space); otherwise the
        // badge is shown with the count text.
        if (mCounter == null) {
            holder.mTvBadge.setVisibility(View.GONE);
        } else {
            holder.mTvBadge.setVisibility(View.VISIBLE);
            holder.mTvBadge.setText(String.valueOf(mCounter));
        }

        // mutate() gives this row its own copy of the background state. Without it, setStroke and
        // setColor would change every other view that shares the same drawable resource.
        GradientDrawable mAvatarContainerDrawable = (GradientDrawable) holder.mFlAvatarContainer.getBackground().mutate();
        GradientDrawable mBadgeDrawable = (GradientDrawable) holder.mTvBadge.getBackground().mutate();

        float alpha;
        // Worked cases: selected gives accent colours and alpha 1.0; unselected with fading
        // allowed gives secondary colours and alpha 0.4; unselected without fading gives secondary
        // colours and alpha 1.0.
        if (isSelected()) {
            mAvatarContainerDrawable.setStroke(ctx.getResources().getDimensionPixelSize(R.dimen.stroke_size),
                    PaletteHolder.getPalette().getAccentColor());
            mBadgeDrawable.setColor(PaletteHolder.getPalette().getAccentColor());

            alpha = 1.0f;
        } else {
            mAvatarContainerDrawable.setStroke(ctx.getResources().getDimensionPixelSize(R.dimen.stroke_size),
                    PaletteHolder.getPalette().getSecondaryColor());
            mBadgeDrawable.setColor(PaletteHolder.getPalette().getSecondaryColor());

            if (mFadeAllowed) {
                alpha = 0.4f;
            } else {
                alpha = 1.0f;
            }
        }

        holder.itemView.setAlpha(alpha);
    }

    @Override
    public void unbindView(ViewHolder holder) {
        if (isSelected()) {
            // remove stroke only if item was selected
            GradientDrawable activeDrawable = (GradientDrawable) holder.mFlAvatarContainer.getBackground().mutate();
            activeDrawable.setStroke(0, PaletteHolder.getPalette().getAccentColor());
        }

        // Clearing the texts means a recycled view shows nothing stale if it is displayed before
        // the next bindView.
        holder.mTvBadge.setText(null);
        holder.mTvDescription.setText(null);
        holder.mTvName.setText(null);

        // Cancels any pending avatar load for this ImageView, so a late result cannot land in a
        // row that now shows someone else.
        GlideApp.with(holder.itemView).clear(holder.mIvAvatar);

        super.unbindView(holder);
    }

    @NonNull
    @Override
    public ViewHolder getViewHolder(View v) {
        return new ViewHolder(v);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_orgchart_attendee;
    }

    @Override
    public int getType() {
        // An id resource serves as the adapter view type, which keeps it unique among item types.
        return R.id.orgchart;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        if (!super.equals(o))
            return false;
        OrgChartItemViewModel that = (OrgChartItemViewModel) o;
        // Equality uses the base class check plus these seven fields. The name format, module id
        // and fade flag take no part, so two items that differ only in those count as equal.
        return Objects.equals(mCounter, that.mCounter) &&
                Objects.equals(mFirstName, that.mFirstName) &&
                Objects.equals(mLastName, that.mLastName) &&
                Objects.equals(mDescription, that.mDescription) &&
                Objects.equals(mAvatarUrl, that.mAvatarUrl) &&
                Objects.equals(mSupervisorId, that.mSupervisorId) &&
                Objects.equals(mFieldId, that.mFieldId);
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, plus the base hash, so equal items hash alike.
        return super.hashCode() + Objects.hash(mCounter, mFirstName, mLastName, mDescription, mAvatarUrl, mSupervisorId,
                mFieldId);
    }

    @Override
    public String toString() {
        return "OrgChartItemViewModel{" +
                "mCounter='" + mCounter + '\'' +
                ", mFirstName='" + mFirstName + '\'' +
                ", mLastName='" + mLastName + '\'' +
                ", mDescription='" + mDescription + '\'' +
                ", mAvatarUrl='" + mAvatarUrl + '\'' +
                ", mSupervisorId=" + mSupervisorId +
                ", mFieldId=" + mFieldId +
                ", mFullNameFormat='" + mFullNameFormat + '\'' +
                '}';
    }

    @NonNull
    public Long getModuleId() {
        return mModuleId;
    }

    OrgChartItemViewModel withModuleId(@NonNull Long moduleId) {
        mModuleId = moduleId;
        return this;
    }

    void setFadeAllowed(boolean fadeAllowed) {
        mFadeAllowed = fadeAllowed;
    }

    /**
     * The attendee id is stored as the base class identifier, which withAttendeeId sets through
     * withIdentifier.
     */
    long getAttendeeId() {
        return getIdentifier();
    }

    @NonNull
    private String getFullName() {
        String firstName = mFirstName == null ? "" : mFirstName;
        String lastName = mLastName == null ? "" : mLastName;
        // Null names become empty strings before formatting. For example, a first name with a null
        // last name fills the second slot with "", so no literal "null" is printed.
        return String.format(Locale.getDefault(), mFullNameFormat, firstName, lastName);
    }

    @Nullable
    Long getFieldId() {
        return mFieldId;
    }

    OrgChartItemViewModel withAttendeeId(long attendeeId) {
        withIdentifier(attendeeId);

        return this;
    }

    OrgChartItemViewModel withFullNameFormat(@NonNull String fullNameFormat) {
        mFullNameFormat = fullNameFormat;
        return this;
    }

    OrgChartItemViewModel withFirstName(@Nullable String firstName) {
        mFirstName = firstName;
        return this;
    }

    OrgChartItemViewModel withLastName(@Nullable String lastName) {
        mLastName = lastName;
        return this;
    }

    OrgChartItemViewModel withDescription(@Nullable String description) {
        mDescription = description;
        return this;
    }

    OrgChartItemViewModel withAvatarUrl(@Nullable String avatarUrl) {
        mAvatarUrl = avatarUrl;
        return this;
    }

    OrgChartItemViewModel withCounter(int subItemsCount) {
        // For example, 3 subordinates gives "3" and shows the badge; 0 or a negative number gives
        // null and hides it.
        mCounter = subItemsCount > 0 ? String.valueOf(subItemsCount) : null;
        return this;
    }

    @Nullable
    Long getSupervisorId() {
        return mSupervisorId;
    }

    OrgChartItemViewModel withFieldId(@Nullable Long fieldId) {
        mFieldId = fieldId;
        return this;
    }

    OrgChartItemViewModel withSupervisorId(Long supervisorId) {
        mSupervisorId = supervisorId;
        return this;
    }

    /**
     * Its view fields are filled by ButterKnife.bind in the constructor, using the ids in the
     * annotations.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivAvatar)
        ImageView mIvAvatar;
        @BindView(R.id.tvBadge)
        TextView mTvBadge;
        @BindView(R.id.flAvatarContainer)
        FrameLayout mFlAvatarContainer;
        @BindView(R.id.tvName)
        TextView mTvName;
        @BindView(R.id.tvDescription)
        TextView mTvDescription;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
