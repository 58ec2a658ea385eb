/*
 * Defines analytics events as a sealed hierarchy in which each subclass or object fixes an event
 * name and its string parameters. logEvent sends them to the CMoney analysis platform. Subclasses
 * pass key-value pairs through the secondary constructor, which turns them into the parameter map,
 * so callers just build an event and call logEvent.
 */
package com.privovio.newsflash.module.analyticsagent

import com.privovio.chipk.analysis.AnalysisEvent
import com.privovio.chipk.analysis.AnalysisPlatform

/**
 * 分析事件
 *
 * @property event 事件名稱
 * @property parameters 事件參數
 */
sealed class AnalyticsAgentEvent(
    open val event: String,
    open val parameters: Map<String, String>
    ) {

    /**
     * toMap keeps the last value for a repeated key, and no pairs give an empty map, as with
     * ChosenStockList.
     */
    constructor(
        event: String,
        vararg parameters: Pair<String, String>
    ):this(
        event = event,
        parameters = parameters.toMap()
    )

    /**
     * 儲存事件到CMoney分析平台
     *
     */
    fun logEvent() {
        // A new AnalysisEvent is built on every call, so calling logEvent twice on the same
        // object, such as MoreEntrance, logs two events.
        val analysisEvent = AnalysisEvent(event, parameters)
        AnalysisPlatform.Cmoney.log(analysisEvent)
    }


    /**
     * 一覽個股
     *
     * @param stockId 加入的個股代碼
     */
    class AddToChosenStockList(stockId: String) : AnalyticsAgentEvent(
        event = "add_to_chosen_stock_list",
        "stock_id" to stockId
    )

    /**
     * 單一個股
     *
     * @param stockId 個股代碼
     */
    class SingleStock(stockId : String) : AnalyticsAgentEvent(
        event = "single_stock",
        "stock_id" to stockId
    )

    /**
     * 快訊
     *
     * @param from 事件名稱
     */
    class NewsFlash(from : String) : AnalyticsAgentEvent(
        event = "news_flash",
        "from" to from
    )

    /**
     * 產業新聞
     *
     * @param subPageEventName subpage頁面名稱
     */
    class Industry(subPageEventName : String) : AnalyticsAgentEvent(
        event = "industry",
        "from" to subPageEventName
    )

    /**
     * 入口大廳
     *
     * @param tabName 分頁名稱
     */
    class StockList(tabName : String) : AnalyticsAgentEvent(
        event = "stocklist",
        "tab_name" to tabName
    )

    /**
     * 查看一覽個股
     */
    object ChosenStockList : AnalyticsAgentEvent(
        event = "chosen_stock_list",
    )

    /**
     * 按更多
     */
    object MoreEntrance : AnalyticsAgentEvent(
        event = "more"
    )

    companion object {
        private val TAG by lazy { "AnalyticsAgentEvent" }
    }
}
