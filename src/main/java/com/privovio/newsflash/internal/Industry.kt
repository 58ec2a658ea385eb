/*
 * Parcelable id and name pair for an industry, written as two strings in the order id, then name.
 * NONE is built lazily, only once.
 */
package com.privovio.newsflash.internal

import android.os.Parcel
import android.os.Parcelable

data class Industry(
  val id: String,
  val name: String
) : Parcelable {

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<Industry> = Creator()
    val NONE by lazy {
      Industry("", "")
    }
  }

  class Creator : Parcelable.Creator<Industry> {
    /**
     * Must read in writeToParcel's order. The !! throws if either string is null.
     */
    override fun createFromParcel(parcel: Parcel) = Industry(parcel.readString()!!, parcel.readString()!!)
    override fun newArray(size: Int) = arrayOfNulls<Industry>(size)
  }

  override fun describeContents() = 0

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.apply {
      writeString(id)
      writeString(name)
    }
  }
}
