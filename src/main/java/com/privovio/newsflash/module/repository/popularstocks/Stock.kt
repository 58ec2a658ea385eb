package com.privovio.newsflash.module.repository.popularstocks

/**
 * A popular stock as the repository gives and caches it.
 */
data class Stock(
    val id: String,
    val name: String
)
