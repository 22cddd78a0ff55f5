/*
 * Parcelable result of one attachment download: the uri of the local file, which may be null, and
 * the attachment's position in its list. It travels as a broadcast extra from the downloader to
 * the progress handlers.
 */
package com.lanvovia.anyevent.sync.attachments;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public class DownloadedAttachment implements Parcelable {
    /**
     * The Parcelable contract requires this CREATOR to rebuild instances from a parcel.
     */
    public static final Creator<DownloadedAttachment> CREATOR = new Creator<DownloadedAttachment>() {
        @Override
        public DownloadedAttachment createFromParcel(Parcel source) {
            return new DownloadedAttachment(source);
        }

        @Override
        public DownloadedAttachment[] newArray(int size) {
            return new DownloadedAttachment[size];
        }
    };
    private Uri mUri;
    private int mOrder;

    public DownloadedAttachment(@Nullable Uri uri, int order) {
        mUri = uri;
        mOrder = order;
    }

    /**
     * Reads the uri and then the order, matching writeToParcel; changing one side's order means
     * changing the other.
     */
    protected DownloadedAttachment(@NonNull Parcel in) {
        this.mUri = in.readParcelable(Uri.class.getClassLoader());
        this.mOrder = in.readInt();
    }

    /**
     * Kept consistent with equals: both use the uri and the order.
     */
    @Override
    public int hashCode() {
        // Example: a null uri with order 3 gives 0 * 31 + 0 + 3 = 3.
        int result = 0;
        result = 31 * result + (mUri != null ? mUri.hashCode() : 0);
        result += mOrder;
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DownloadedAttachment a = (DownloadedAttachment) o;

        // A null uri equals only another null uri.
        return ((mUri != null) ? mUri.equals(a.mUri) : a.mUri == null) &&
                mOrder == a.mOrder;

    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written to the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.mUri, flags);
        dest.writeInt(this.mOrder);
    }

    public Uri getUri() {
        return mUri;
    }

    public int getOrder() {
        return mOrder;
    }
}
