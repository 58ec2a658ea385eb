package com.privovio.publicfeature.stockproperty.usecase

import com.privovio.publicfeature.stocktradestatus.State

/**
 * 股票屬性
 *
 * @property id 股票代號
 * @property name 股票名稱
 * @property category 商品類別
 * @property market 市場別
 */
data class StockProperty(
    val id: String,
    val name: String,
    val category: StockCategory,
    val market: State.Market
)
