package com.privovio.publicfeature.stockproperty.usecase

/**
 * 商品類別
 */
enum class StockCategory {
    /**
     * 上市股票
     */
    STOCK,

    /**
     * 上櫃、興櫃股票
     */
    STOCK_OTC,

    /**
     * 指數股票型基金
     */
    ETF,

    /**
     * 指數投資證券
     */
    ETN
}
