// Stand-in for the maker's backend2 client (mobile ocean service): stocks most talked about.
package com.privovio.backend2.mobileocean.service.api.getpopularstocks

data class GetPopularStocksResponse(val stocks: List<PopularStock?>?)

data class PopularStock(
    val ranking: Int?,
    val key: String?,
    val name: String?
)
