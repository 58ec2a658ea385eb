/*
 * Rate is var while date is val, so only the rate can change after creation.
 */
package com.privovio.newsflash.module.usecase.kchart.subchart.holdingrate

import java.util.Calendar

data class UseCaseHoldingRate(val date: Calendar, var rate: Double?) {
}
