package com.privovio.newsflash.module.repository.kchart.maink

/**
 * Chart period types, each carrying the suffix used in cache keys. Daily and other periods are
 * separate sealed branches.
 */
sealed class RepositoryKDataType(open val cacheKey: String) {

    sealed class Day(override val cacheKey: String) : RepositoryKDataType(cacheKey) {
        object Normal : Day("_d")
        object Original : Day("_od")
    }

    sealed class Other(override val cacheKey: String) : RepositoryKDataType(cacheKey) {
        object Week : Other("_w")
        object Month : Other("_m")
        object OriginalWeek : Other("_ow")
        object OriginalMonth : Other("_om")
        /**
         * Decides whether dates are parsed at month or day precision.
         */
        fun isMonth(): Boolean {
            return this == Month || this == OriginalMonth
        }
    }
}
