/*
 * Row model for the status picker that pairs an optional section status with the title shown for
 * it; a null status stands for the "none" choice. It renders as a platform checked list row, can
 * be written to and read from a Parcel, and compares by status and title as well as by the base
 * item's equality.
 */
package com.lanvovia.anyevent.ui.schedule.listitems;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.lanvovia.anyevent.data.model.SectionStatus;
import com.mikepenz.fastadapter.items.AbstractItem;
import com.tipmedcom.cony.mobile.R;

import java.util.Objects;

public class SectionStatusViewModel extends AbstractItem<SectionStatusViewModel, SectionStatusViewModel.ViewHolder> implements Parcelable {

    public static final Creator<SectionStatusViewModel> CREATOR = new Creator<SectionStatusViewModel>() {
        @Override
        public SectionStatusViewModel createFromParcel(Parcel in) {
            return new SectionStatusViewModel(in);
        }

        @Override
        public SectionStatusViewModel[] newArray(int size) {
            return new SectionStatusViewModel[size];
        }
    };
    @NonNull
    private final String mTitle;

    /**
     * Null for the "none" entry.
     */
    private SectionStatus mSectionStatus;

    public SectionStatusViewModel(@Nullable SectionStatus option, @NonNull String title) {
        mSectionStatus = option;
        mTitle = title;
    }

    /**
     * Reads the fields in the same order writeToParcel writes them, title first and then status;
     * changing one without the other breaks unparcelling. A null status is written as null and
     * read back as null.
     */
    protected SectionStatusViewModel(Parcel in) {
        mTitle = in.readString();
        mSectionStatus = in.readParcelable(SectionStatus.class.getClassLoader());
    }

    @Override
    public String toString() {
        // Returns the title, so the object prints as its display text.
        return mTitle;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mTitle);
        dest.writeParcelable(mSectionStatus, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public int getLayoutRes() {
        // Platform checked-text row, which supplies the check mark for the selected status.
        return android.R.layout.simple_list_item_checked;
    }

    @NonNull
    @Override
    public ViewHolder getViewHolder(View v) {
        return new ViewHolder(v);
    }

    @Override
    public int getType() {
        return R.id.listItem;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (null == obj || getClass() != obj.getClass()) {
            return false;
        }

        // Also requires equality at the base item level, so two models with the same status and
        // title can still be unequal there.
        if (!super.equals(obj)) {
            return false;
        }

        SectionStatusViewModel viewModel = (SectionStatusViewModel) obj;

        return Objects.equals(mSectionStatus, viewModel.mSectionStatus)
                && Objects.equals(mTitle, viewModel.mTitle);
    }

    @Override
    public int hashCode() {
        // Adds the base hash to the hash of the fields, matching equals, which checks both.
        return super.hashCode() + Objects.hash(mSectionStatus, mTitle);
    }

    @NonNull
    public String getTitle() {
        return mTitle;
    }

    public SectionStatus getSectionStatus() {
        return mSectionStatus;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
