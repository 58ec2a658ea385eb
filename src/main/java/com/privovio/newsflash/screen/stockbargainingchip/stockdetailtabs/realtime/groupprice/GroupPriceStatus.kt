/*
 * Computes only the marker prices for the volume-by-price levels, without building display rows.
 * getGroupPriceStatus skips invalid rows with the same checks as GroupPriceLayoutData. While
 * walking the rows it emits AVERAGE and NOW in row order and tracks the heaviest levels above and
 * below the close, then appends RESISTANCE and then SUPPORT. It has no OPEN marker and takes no
 * open or reference price, and one price can carry several markers because each is a separate
 * entry.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.realtime.groupprice

import com.privovio.mobilebackend.valuek.variable.GroupedPriceVolumeData

import kotlin.jvm.JvmStatic

data class GroupPriceStatus(
    val status: Status,
    val price: Double
) {

    companion object {
        /**
         * Exposes the function as a static method to Java callers.
         */
        @JvmStatic
        fun getGroupPriceStatus(
            groupedPriceVolumeData: List<GroupedPriceVolumeData>?,
            averagePrice: Double,
            closePrice: Double
        ): List<GroupPriceStatus> {
            if (groupedPriceVolumeData.isNullOrEmpty()) {
                return emptyList()
            }
            if (averagePrice.isNaN() || closePrice.isNaN()) {
                return emptyList()
            }
            val collection = ArrayList<GroupPriceStatus>()
            var maxSupportPriceVolume: GroupedPriceVolumeData? = null
            var maxResistancePriceVolume: GroupedPriceVolumeData? = null
            var isAverageSet = false
            groupedPriceVolumeData.forEach { priceVolumeData ->
                //先做一次，把有問題的資料丟棄
                val isVolumeNormal = priceVolumeData.bidQty >= 0 && priceVolumeData.askQty >= 0 && priceVolumeData.totalVolume > 0
                val isPriceNormal = priceVolumeData.price >= 0 && !priceVolumeData.price.isNaN()
                val enable = isVolumeNormal && isPriceNormal
                if (enable.not()) {
                    // Invalid rows are skipped without ending the loop, so they neither become
                    // AVERAGE nor count toward support or resistance.
                    return@forEach
                }

                if (isAverageSet.not() && priceVolumeData.price <= averagePrice) {
                    isAverageSet = true
                    collection.add(GroupPriceStatus(Status.AVERAGE, priceVolumeData.price))
                }

                when (priceVolumeData.price.compareTo(closePrice)) {
                    1 -> {
                        //高價區
                        maxResistancePriceVolume?.let { maxPriceVolume ->
                            if (priceVolumeData.totalVolume >= maxPriceVolume.totalVolume) {
                                maxResistancePriceVolume = priceVolumeData
                            }
                        } ?: run {
                            maxResistancePriceVolume = priceVolumeData
                        }
                    }
                    // Each row exactly at the close adds its own NOW entry, so duplicate
                    // close-price rows give duplicate entries.
                    0 -> {
                        //現價
                        collection.add(
                            GroupPriceStatus(
                                Status.NOW,
                                priceVolumeData.price
                            )
                        )
                    }
                    -1 -> {
                        //低價區
                        maxSupportPriceVolume?.let { maxPriceVolume ->
                            if (priceVolumeData.totalVolume >= maxPriceVolume.totalVolume) {
                                maxSupportPriceVolume = priceVolumeData
                            }
                        } ?: run {
                            maxSupportPriceVolume = priceVolumeData
                        }
                    }
                }
            }
            // Resistance and support are added only after all rows are seen, so they always follow
            // AVERAGE and NOW in the result.
            maxResistancePriceVolume?.let {
                collection.add(
                    GroupPriceStatus(
                        Status.RESISTANCE,
                        it.price
                    )
                )
            }
            maxSupportPriceVolume?.let {
                collection.add(
                    GroupPriceStatus(
                        Status.SUPPORT,
                        it.price
                    )
                )
            }
            return collection.toList()
        }
    }
}
