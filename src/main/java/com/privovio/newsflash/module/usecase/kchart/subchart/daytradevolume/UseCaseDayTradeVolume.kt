/*
 * Per-date day-trade volume row, where a null volume means that figure is missing.
 */
package com.privovio.newsflash.module.usecase.kchart.subchart.daytradevolume

import java.util.Calendar

data class UseCaseDayTradeVolume(
    val date : Calendar,
    val totalVolume : Long?,
    val trustVolume : Long?,
    val dayVolume : Long?
)
