package com.privovio.newsflash.module.repository.valueindex

import java.util.Calendar

/**
 * 0050 day return rate
 *
 * @property date some day
 * @property rateOfReturn rate of return
 */
data class RepositoryDay0050ReturnRate(
    val date: Calendar,
    val rateOfReturn: Double
)
