/*
 * Names two relative months, the current one and the one before it.
 */
package com.privovio.newsflash.module.usecase.revenueranking

enum class UseCaseMonth {
    ThisMonth,
    LastMonth
}
