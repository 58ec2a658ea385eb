/*
 * Builds one id-sorted list from the listed table and the emerging table, and answers every lookup
 * by binary search on it, falling back to a listed-market default for unknown ids. Each call
 * rebuilds the list from both repositories.
 */
package com.privovio.publicfeature.stockproperty.usecase

import com.privovio.publicfeature.dtno.dtno29174901.Dtno29174901Repository
import com.privovio.publicfeature.stockproperty.repository.RepositoryStockProperty
import com.privovio.publicfeature.stockproperty.repository.StockPropertyRepository
import com.privovio.publicfeature.stocktradestatus.State

/**
 * 股票屬性來自上市櫃股票表，興櫃股票來自 dtno=29174901
 */
class StockPropertyUseCaseImpl(
    private val stockPropertyRepository: StockPropertyRepository,
    private val dtno29174901Repository: Dtno29174901Repository
) : StockPropertyUseCase {

    /**
     * Any failure from either repository fails the Result, and the emerging table is read only
     * after the listed one succeeds. distinctBy keeps the first row per id, so listed rows win and
     * duplicates within a table collapse; findById relies on the final sort.
     */
    override suspend fun getAllStocks(): Result<List<StockProperty>> = runCatching {
        val listed = stockPropertyRepository.getStockProperties().getOrThrow()
            .mapNotNull { it.toStockProperty() }
        // Taken after mapping, so a row with an unknown markType does not hide an emerging stock
        // with the same id.
        val listedIds = listed.map { it.id }.toSet()
        // A stock listed on an exchange is not also reported as emerging.
        val emerging = dtno29174901Repository.getDtnoData().getOrThrow()
            .filter { it.id !in listedIds }
            .map {
                StockProperty(
                    id = it.id,
                    name = it.name,
                    category = StockCategory.STOCK_OTC,
                    market = State.Market.Tpex.EmergingStock
                )
            }
        (listed + emerging).distinctBy { it.id }.sortedBy { it.id }
    }

    override suspend fun mapOrDefault(stockId: String, stockName: String): Result<StockProperty> {
        return getAllStocks().map { all ->
            all.findById(stockId) ?: defaultProperty(stockId, stockName)
        }
    }

    override suspend fun mapOrDefault(
        stockIds: List<String>,
        defaultName: (String) -> String
    ): Result<List<StockProperty>> {
        // defaultName is called only for ids that are not found; duplicate ids give duplicate
        // entries, in stockIds order.
        return getAllStocks().map { all ->
            stockIds.map { stockId -> all.findById(stockId) ?: defaultProperty(stockId, defaultName(stockId)) }
        }
    }

    private fun defaultProperty(stockId: String, stockName: String) = StockProperty(
        id = stockId,
        name = stockName,
        category = StockCategory.STOCK,
        market = State.Market.Twse
    )

    /**
     * 股票性質為查詢時的分組代號；不屬於四組之一的股票略過
     */
    private fun RepositoryStockProperty.toStockProperty(): StockProperty? {
        // For example, markType "2" gives STOCK_OTC on Tpex.Mainboard, while ETF and ETN rows are
        // given the Twse market.
        val (category, market) = when (markType) {
            RepositoryStockProperty.MARK_TYPE_TWSE -> StockCategory.STOCK to State.Market.Twse
            RepositoryStockProperty.MARK_TYPE_TPEX -> StockCategory.STOCK_OTC to State.Market.Tpex.Mainboard
            RepositoryStockProperty.MARK_TYPE_ETF -> StockCategory.ETF to State.Market.Twse
            RepositoryStockProperty.MARK_TYPE_ETN -> StockCategory.ETN to State.Market.Twse
            else -> return null
        }
        return StockProperty(id = id, name = name, category = category, market = market)
    }
}
