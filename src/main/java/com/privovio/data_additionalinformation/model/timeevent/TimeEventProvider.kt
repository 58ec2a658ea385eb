package com.privovio.data_additionalinformation.model.timeevent

import com.privovio.domain_additionalinformation.data.CommodityValidTime
import kotlin.reflect.KClass

/**
 * Callers omitting target send the literal non_filter_default_target, which the contract treats as
 * no filter.
 */
interface TimeEventProvider {

    /**
     * 取得指定 [typeKClass] 的商品時間相關類型模組相關資料
     *
     * @param typeKClass 欲取得的類型
     * @param target 篩選目標，若未指定則取得該 [typeKClass] 下搜集到所有資料
     * @return 返回 [Result],若失敗則回傳相對應的 [Exception]
     */
    suspend fun getCommodityValidTime(
        typeKClass: KClass<*>,
        target: String = "non_filter_default_target"
    ): Result<CommodityValidTime>
}
