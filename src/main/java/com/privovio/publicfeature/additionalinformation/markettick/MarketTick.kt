package com.privovio.publicfeature.additionalinformation.markettick

import com.privovio.domain_additionalinformation.data.AdditionalInformation

/**
 * 市場即時成交，欄位名稱與來源資料相同：一般、零股、盤後定價、盤後零股各自的成交價、內外盤與成交量
 */
@Suppress("PropertyName")
data class MarketTick(
    val Commodity: Int,
    val CommKey: Int,
    val SeqID: Int,
    val State: Int,
    val Timestamp: Double,
    val ReferencePrice: Int,
    val CloseFlag: Int,
    val NormalMatch_TradePrice: Double,
    val NormalMatch_MatchBidAsk: Int,
    val NormalMatch_TradeQty: Int,
    val OddMatch_TradePrice: Double,
    val OddMatch_MatchBidAsk: Int,
    val OddMatch_TradeQty: Int,
    val FixingMatch_TradePrice: Double,
    val FixingMatch_MatchBidAsk: Int,
    val FixingMatch_TradeQty: Int,
    val AfterDayMatch_TradePrice: Double,
    val AfterDayMatch_MatchBidAsk: Int,
    val AfterDayMatch_TradeQty: Int,
    val Delay: Double
) : AdditionalInformation()
