// Stand-in for the maker's backend2 client (realtime after-market): one stock search hit, id and name.
package com.privovio.backend2.realtimeaftermarket.service.api

data class StockSearchItem(
    val key: String?,
    val value: String?
)
