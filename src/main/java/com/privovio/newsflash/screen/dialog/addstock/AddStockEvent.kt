package com.privovio.newsflash.screen.dialog.addstock

/**
 * 加自選股事件
 * @param value 事件值
 */
enum class AddStockEvent(val value: String) {
    /**
     * 一般搜尋
     */
    NORMAL("SCH"),

    /**
     * 新增自選群組
     */
    CUSTOM_GROUP("SWLFirstSearch"),

    /**
     * 編輯自選群組中的股票
     */
    EDIT_CUSTOM_GROUP("SWLEdit"),

    /**
     * 股市攤牌
     */
    STOCK_BARGAINING("STK")
}
