package com.privovio.domain_additionalinformation.data

/**
 * 商品資訊的基底類別，每一種資訊型別(例如 StockCommodity、Signal)都繼承它
 *
 * The [ProcessingStep] Sort step and the caches sort lists of these objects; a type that has an
 * order of its own overrides [compareTo], and every other pair compares as equal, so a stable sort
 * keeps their order.
 */
abstract class AdditionalInformation : Comparable<AdditionalInformation> {

    /**
     * 基本排序：不同型別之間沒有先後，回傳 0
     */
    override fun compareTo(other: AdditionalInformation): Int = 0
}
