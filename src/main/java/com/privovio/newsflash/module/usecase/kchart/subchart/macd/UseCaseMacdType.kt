package com.privovio.newsflash.module.usecase.kchart.subchart.macd

/**
 * Each period has an ORIGINAL_ twin that reads the original-value fields.
 */
enum class UseCaseMacdType {
    DAY,
    ORIGINAL_DAY,
    WEEK,
    ORIGINAL_WEEK,
    MONTH,
    ORIGINAL_MONTH
}
