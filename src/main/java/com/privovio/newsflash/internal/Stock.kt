/*
 * Parcelable stock id and name, written as two strings in the order id, then name. The id prefix
 * decides the type: "0050" starts with "00" and so is an ETF. An id starting with "91" counts as a
 * depositary receipt.
 */
package com.privovio.newsflash.internal

import android.os.Parcel
import android.os.Parcelable

data class Stock(
  val id: String,
  val name: String
) : Parcelable {

  val isETF: Boolean
    get() = id.startsWith("00")

  /**
   * 存託憑證
   */
  val isDR: Boolean
    get() = id.startsWith("91")

  companion object {

    @JvmField
    val CREATOR: Parcelable.Creator<Stock> = Creator()

    val NONE: Stock by lazy {
      Stock(
        id = "",
        name = ""
      )
    }
  }

  class Creator : Parcelable.Creator<Stock> {
    /**
     * Reads id, then name, to match writeToParcel. The !! throws on a null string.
     */
    override fun createFromParcel(parcel: Parcel) = Stock(parcel.readString()!!, parcel.readString()!!)
    override fun newArray(size: Int) = arrayOfNulls<Stock>(size)
  }

  override fun describeContents() = 0

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.apply {
      writeString(id)
      writeString(name)
    }
  }
}
