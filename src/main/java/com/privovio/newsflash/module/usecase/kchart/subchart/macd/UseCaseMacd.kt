package com.privovio.newsflash.module.usecase.kchart.subchart.macd

import java.util.Calendar

//macd use case model
data class UseCaseMacd(
    val date: Calendar,
    val dif: Double?,
    val macd: Double?,
    val difMinusMacd: Double?
)
