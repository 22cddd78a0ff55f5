/*
 * Carries a gallery image as a Parcelable so it can cross Android component boundaries.
 * writeToParcel and createFromParcel must use the same field order: name, URL, transition name,
 * the share and gallery flags as ints, then the UUID.
 */
package com.lanvovia.anyevent.ui.gallery

import android.os.Parcel
import android.os.Parcelable
import java.util.UUID

data class GalleryImage @JvmOverloads constructor(
    val name: String?,
    val imageUrl: String,
    var transitionName: String = "transition_image_name",
    @get:JvmName("isNeedShare") var needShare: Boolean = false,
    @get:JvmName("isNeedGallery") var needGallery: Boolean = false,
    var uuid: UUID? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<GalleryImage> {
        override fun createFromParcel(parcel: Parcel): GalleryImage {
            // Reads fields in the order they were written. The !! throws if the URL or transition
            // name comes back null, and any nonzero int restores a flag as true.
            return GalleryImage(
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readSerializable() as UUID?
            )
        }

        override fun newArray(size: Int): Array<GalleryImage?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(imageUrl)
        parcel.writeString(transitionName)
        // Flags are written as 1 or 0 because Parcel has no boolean writer here.
        parcel.writeInt(if (needShare) 1 else 0)
        parcel.writeInt(if (needGallery) 1 else 0)
        parcel.writeSerializable(uuid)
    }

    /**
     * Returns 0, which reports no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }
}
