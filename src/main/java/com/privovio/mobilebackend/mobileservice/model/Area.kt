/*
 * Fixed list of market areas, each tagged with an integer id; ids run 1 to 15 consecutively, so
 * each equals the constant's ordinal plus one.
 */
package com.privovio.mobilebackend.mobileservice.model

enum class Area(val id: Int) {
    GlobalFutures(1),
    AsiaIndex(2),
    EuropeIndex(3),
    TaiwanIndex(4),
    USATechnology(5),
    USANonTechnology(6),
    TaiwanADR(7),
    ForeignExchange(8),
    TaiwanStockExchangeIndustries(9),
    TaipeiExchangeIndustries(10),
    TaiwanStockExchange(11),
    TaipeiExchange(12),
    TaiwanListedIndexCompilationStocks(13),
    TaiwanOTCIndexCompilationStocks(14),
    TaiwanConceptStocks(15)
}
