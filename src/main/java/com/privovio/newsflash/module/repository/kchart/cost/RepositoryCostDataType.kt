/*
 * Cache-key suffixes per cost type: daily "_od" and "_d", weekly "_w", appended to the stock id.
 */
package com.privovio.newsflash.module.repository.kchart.cost

sealed class RepositoryCostDataType(open val cacheKey: String) {

    sealed class Day(override val cacheKey: String) : RepositoryCostDataType(cacheKey) {
        object Original : Day("_od")

        object Normal : Day("_d")
    }

    object Week : RepositoryCostDataType("_w")
}
