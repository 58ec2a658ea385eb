package com.privovio.domain_additionalinformation.data

/**
 * 一種商品類型的行情資料快取有效時間
 *
 * @property commKey 商品類型
 * @property openTime 開始時間
 * @property expiredTime 到期時間；收盤與清算都以它為準
 */
data class MarketDataCacheValidTime(
    override val commKey: String,
    override val openTime: Long,
    override val expiredTime: Long
) : CommodityValidTime() {
    override val closeTime: Long
        get() = expiredTime

    override val liquidateTime: Long
        get() = expiredTime
}
