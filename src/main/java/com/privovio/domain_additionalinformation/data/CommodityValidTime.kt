package com.privovio.domain_additionalinformation.data

/**
 * 商品的有效時間：開盤、收盤、清算與資料過期的時間點(UTC 毫秒)
 *
 * A type whose direct superclass is this one serves as the time source of every type that names
 * it as its commodity; the time-event manager schedules these four moments and the persistent
 * cache keeps data of such a commodity until [expiredTime].
 */
abstract class CommodityValidTime : AdditionalInformation() {
    /**
     * 商品代碼
     */
    abstract val commKey: String

    abstract val openTime: Long

    abstract val closeTime: Long

    abstract val liquidateTime: Long

    abstract val expiredTime: Long

    companion object {
        /**
         * 以商品代碼查詢有效時間時使用的 key 路徑
         */
        val KEY_NAME_PATH: List<String> = listOf("CommKey")
    }
}
