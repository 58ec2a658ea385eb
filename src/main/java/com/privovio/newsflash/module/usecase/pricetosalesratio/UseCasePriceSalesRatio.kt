package com.privovio.newsflash.module.usecase.pricetosalesratio

import java.util.Calendar

/**
 * 股價營收比
 **/
class UseCasePriceSalesRatio(
    val date: Calendar,
    val expensivePrice: Double,
    val expensivePriceMultiple: Double,
    val reasonablePrice: Double,
    val reasonablePriceMultiple: Double,
    val cheapPrice: Double,
    val cheapPriceMultiple: Double
)
