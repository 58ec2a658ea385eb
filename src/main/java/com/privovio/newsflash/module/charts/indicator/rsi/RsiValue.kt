package com.privovio.newsflash.module.charts.indicator.rsi

/**
 * RSI的值，有五日和十日的值
 */
data class RsiValue(val index : Int, val rsi5 : Float, val rsi10 : Float)
