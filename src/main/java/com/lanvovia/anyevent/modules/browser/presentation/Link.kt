/*
 * A named URL that can pass through an Android Parcel. writeToParcel writes name and then url, and
 * the Creator reads them back in that same order. CREATOR is exposed as a static field through
 * @JvmField, which is where Android's Parcelable machinery looks for it.
 */
package com.lanvovia.anyevent.modules.browser.presentation

import android.os.Parcel
import android.os.Parcelable

data class Link @JvmOverloads constructor(val name: String = "", val url: String) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Link> {
        override fun createFromParcel(parcel: Parcel): Link {
            // Reads must match the write order, and !! throws if either string comes back null.
            return Link(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Link?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Link> = Creator()
    }

}
