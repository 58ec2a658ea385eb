/*
 * Per-date balance and change row shared by the financing and short-sale use cases.
 */
package com.privovio.newsflash.module.usecase.kchart.subchart.financingshortsale

import java.util.Calendar

data class UseCaseFinancingShortSale(
    val date : Calendar,
    val balance : Long?,
    val diff : Long?
)
