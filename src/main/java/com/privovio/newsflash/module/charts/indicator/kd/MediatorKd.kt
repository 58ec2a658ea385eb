package com.privovio.newsflash.module.charts.indicator.kd

/**
 * 計算KD時需要傳遞的中介資料
 */
internal data class MediatorKd(val time : String, val value : Float)
