/*
 * Parses a candlestick query value from its JSON text. For example,
 * {"CommKey":"2330","MinuteInterval":5} yields commKey 2330 and a five-minute interval.
 */
package com.privovio.publicfeature.additionalinformation.common.candlestick

import org.json.JSONObject

/**
 * K 棒查詢值，例如 {"CommKey":"2330","MinuteInterval":5}
 *
 * @property commKey 商品
 * @property minuteInterval K 棒時間段（分鐘）
 */
data class CandlestickChartTickRequestValue(
    val commKey: String,
    val minuteInterval: Int
) {
    companion object {
        private const val KEY_COMM_KEY = "CommKey"
        private const val KEY_MINUTE_INTERVAL = "MinuteInterval"

        fun fromJsonString(value: String): CandlestickChartTickRequestValue {
            // getString and getInt throw JSONException when a key is missing, and the constructor
            // throws when the text is not JSON; getInt also accepts numeric strings.
            val json = JSONObject(value)
            return CandlestickChartTickRequestValue(
                commKey = json.getString(KEY_COMM_KEY),
                minuteInterval = json.getInt(KEY_MINUTE_INTERVAL)
            )
        }
    }
}
