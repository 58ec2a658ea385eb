package com.privovio.mobilebackend.valuek.variable

/**
 * 分價量 of one price level as the screens keep it; bidQty and askQty are the given bid and ask
 * volumes.
 */
class GroupedPriceVolumeData(
    bidVolume: Long,
    askVolume: Long,
    val price: Double,
    val totalVolume: Long
) {
    val bidQty: Long = bidVolume
    val askQty: Long = askVolume
}
