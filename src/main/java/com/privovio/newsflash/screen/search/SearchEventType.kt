/*
 * Describes the ways a search screen can be opened and lets each travel through an Android Parcel.
 * Normal and Select are singletons that write a placeholder int. AddToCustomGroup carries an
 * AddStockEvent enum constant by its name.
 */
package com.privovio.newsflash.screen.search

import android.os.Parcel
import android.os.Parcelable
import com.privovio.newsflash.screen.dialog.addstock.AddStockEvent

sealed class SearchEventType : Parcelable {
    object Normal: SearchEventType(){
        @JvmField
        val CREATOR = object : Parcelable.Creator<Normal> { override fun createFromParcel(parcel: Parcel) = parcel.readInt().let { Normal }
            override fun newArray(size: Int) = arrayOfNulls<Normal?>(size) }
        override fun describeContents() = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeInt(if (this is Normal) 1 else 0)
    }
    object Select: SearchEventType(){
        @JvmField
        val CREATOR = object : Parcelable.Creator<Select> { override fun createFromParcel(parcel: Parcel) = parcel.readInt().let { Select }
            override fun newArray(size: Int) = arrayOfNulls<Select?>(size) }
        override fun describeContents() = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeInt(if (this is Select) 1 else 0)
    }

    data class AddToCustomGroup(val addStockEvent: AddStockEvent): SearchEventType() {
    companion object CREATOR : Parcelable.Creator<AddToCustomGroup> {
        /**
         * enumValueOf maps the constant name from writeToParcel back to its AddStockEvent and
         * throws if no constant has that name.
         */
        override fun createFromParcel(parcel: Parcel): AddToCustomGroup = AddToCustomGroup(enumValueOf(parcel.readString()!!))
        override fun newArray(size: Int) = arrayOfNulls<AddToCustomGroup>(size)
    }
    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int): Unit = parcel.writeString(addStockEvent.name)
}
}
