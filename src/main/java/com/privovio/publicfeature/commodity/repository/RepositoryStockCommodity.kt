/*
 * Defines one flat commodity record and the three functions that fill it from listed-stock,
 * emerging-stock and warrant data. Each function copies the key and name, puts the advanced
 * category into category and puts the industry type into group. Listed stocks and warrants also
 * copy the reference price and both limits. Emerging stocks leave the limits at their NaN default.
 */
package com.privovio.publicfeature.commodity.repository

import com.privovio.publicfeature.additionalinformation.emergingstockcommodity.EmergingStockCommodity
import com.privovio.publicfeature.additionalinformation.stockcommodity.StockCommodity
import com.privovio.publicfeature.additionalinformation.warrantcommodity.WarrantCommodity

/**
 * 商品基本資料
 *
 * @property stockId 商品代號
 * @property stockName 商品名稱
 * @property category 進階股票分類
 * @property group 產業別
 * @property referencePrice 參考價，無資料時為 NaN
 * @property limitUp 漲停價，無漲跌停時為 NaN
 * @property limitDown 跌停價，無漲跌停時為 NaN
 */
data class RepositoryStockCommodity(
    val stockId: String,
    val stockName: String,
    val category: Int,
    val group: Int,
    val referencePrice: Double = Double.NaN,
    val limitUp: Double = Double.NaN,
    val limitDown: Double = Double.NaN
)

/**
 * Here the listed-stock values replace the NaN defaults. Where those defaults remain, NaN never
 * equals anything, itself included, so missing prices must be tested with isNaN() and not with ==.
 */
internal fun toRepositoryStockCommodity(stockCommodity: StockCommodity) = RepositoryStockCommodity(
    stockId = stockCommodity.commKey,
    stockName = stockCommodity.commName,
    category = stockCommodity.advancedCategory,
    group = stockCommodity.industryType,
    referencePrice = stockCommodity.refPrice,
    limitUp = stockCommodity.limitUp,
    limitDown = stockCommodity.limitDown
)

/**
 * 興櫃沒有漲跌停
 */
internal fun toRepositoryStockCommodity(emergingStockCommodity: EmergingStockCommodity) = RepositoryStockCommodity(
    stockId = emergingStockCommodity.commKey,
    stockName = emergingStockCommodity.commName,
    category = emergingStockCommodity.advancedCategory,
    group = emergingStockCommodity.industryType,
    referencePrice = emergingStockCommodity.referencePrice
)

/**
 * Warrant data has the same field set as listed stocks, so all seven record fields are filled.
 */
internal fun warrantCommodityToStock(warrantCommodity: WarrantCommodity) = RepositoryStockCommodity(
    stockId = warrantCommodity.commKey,
    stockName = warrantCommodity.commName,
    category = warrantCommodity.advancedCategory,
    group = warrantCommodity.industryType,
    referencePrice = warrantCommodity.refPrice,
    limitUp = warrantCommodity.limitUp,
    limitDown = warrantCommodity.limitDown
)
