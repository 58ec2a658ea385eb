/*
 * A parcelable pair of a name and a commKey, written to a Parcel and read back in that field
 * order. displayName keeps only the text after the first en dash in name.
 */
package com.privovio.newsflash.model

import android.os.Parcel
import android.os.Parcelable

data class Industry(val name: String, val commKey: String) : Parcelable {

    val displayName: String by lazy {
        // With no en dash in name, substringAfter returns the whole name.
        name.substringAfter('–')
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(commKey)
    }

    class Creator : Parcelable.Creator<Industry> {
        override fun createFromParcel(parcel: Parcel) = Industry(parcel.readString()!!, parcel.readString()!!)
        override fun newArray(size: Int) = arrayOfNulls<Industry>(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Industry> = Creator()
    }
}
