package com.privovio.publicfeature.additionalinformation.common.tick

import org.json.JSONObject

/**
 * 逐筆成交歷史的查詢內容
 *
 * @param commodityId 股號
 * @param serialNumber 起始的傳輸序號
 * @param quantity 筆數
 */
data class StockTickRequestPayload(
    val commodityId: String,
    val serialNumber: Long,
    val quantity: Int
) {
    fun toJson(): String = JSONObject()
        .put("CommKey", commodityId)
        .put("SerialNumber", serialNumber)
        .put("Quantity", quantity)
        .toString()
}
