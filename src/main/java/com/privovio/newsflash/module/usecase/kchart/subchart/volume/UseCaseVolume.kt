/*
 * One dated chart point, and volume may be null.
 */
package com.privovio.newsflash.module.usecase.kchart.subchart.volume

import java.util.Calendar

data class UseCaseVolume(
    val date: Calendar,
    val volume: Long?,
)
