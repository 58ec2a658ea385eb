/*
 * Request input: only stockId feeds the cache key, while fetchCount sets the range.
 */
package com.privovio.newsflash.module.repository.kchart.splitpricevalume

data class KSplitParam(
    val stockId: String,
    val fetchCount: Int,
)
