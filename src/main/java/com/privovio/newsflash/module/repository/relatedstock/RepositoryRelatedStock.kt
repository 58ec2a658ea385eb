/*
 * Holds one related stock's id, name and correlation score.
 */
package com.privovio.newsflash.module.repository.relatedstock

data class RepositoryRelatedStock(
    val stockId: String,
    val stockName: String,
    val correlation: Double
)
