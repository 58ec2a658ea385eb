/*
 * Holds one date's point: holdings, holding rate and volume, each nullable when missing.
 */
package com.privovio.newsflash.module.usecase.kchart.subchart.foundation

import java.util.Calendar

data class UseCaseFoundation(
    val date: Calendar,
    val inventory: Long?,
    val inventoryRate: Double?,
    val volume: Long?
) {
}
