// Stand-in for the maker's backend2 client (mobile ocean service): the page of popular stocks asked for.
package com.privovio.backend2.mobileocean.service.api.getpopularstocks.requestbody

data class GetPopularStocksParam(
    val fetchCount: Int,
    val skipCount: Int
)
