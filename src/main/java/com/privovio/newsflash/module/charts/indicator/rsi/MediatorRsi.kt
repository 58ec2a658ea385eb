package com.privovio.newsflash.module.charts.indicator.rsi

/**
 * [index] 當前index
 * [rsi] RSI
 */
data class MediatorRsi(val index : Int, val rsi : Float)
