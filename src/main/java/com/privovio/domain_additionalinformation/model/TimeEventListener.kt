package com.privovio.domain_additionalinformation.model

import com.privovio.domain_additionalinformation.data.CommodityValidTime
import kotlin.reflect.KClass

/**
 * 商品有效時間事件
 */
interface TimeEventListener {
    /**
     * 開盤
     */
    fun onOpen(typeKClass: KClass<*>, commodityValidTime: CommodityValidTime)

    /**
     * 收盤
     */
    fun onClose(typeKClass: KClass<*>, commodityValidTime: CommodityValidTime)

    /**
     * 清算
     */
    fun onLiquidate(typeKClass: KClass<*>, commodityValidTime: CommodityValidTime)

    /**
     * 資料過期
     */
    fun onExpire(typeKClass: KClass<*>, commodityValidTime: CommodityValidTime)
}
