/*
 * Singleton TimeEventListener in which each of the four callbacks ignores its arguments and
 * returns Unit. Passing it causes no side effect on open, close, liquidate or expire.
 */
package com.privovio.domain_additionalinformation.model

import com.privovio.domain_additionalinformation.data.CommodityValidTime
import kotlin.reflect.KClass

/**
 * 不處理任何事件的 [TimeEventListener]，只用來讓目標的有效時間被排程
 */
object NoOpTimeEventListenerImpl : TimeEventListener {
    override fun onOpen(typeKClass: KClass<*>, commodityValidTime: CommodityValidTime) = Unit

    override fun onClose(typeKClass: KClass<*>, commodityValidTime: CommodityValidTime) = Unit

    override fun onLiquidate(typeKClass: KClass<*>, commodityValidTime: CommodityValidTime) = Unit

    override fun onExpire(typeKClass: KClass<*>, commodityValidTime: CommodityValidTime) = Unit
}
