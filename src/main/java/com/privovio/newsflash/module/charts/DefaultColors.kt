package com.privovio.newsflash.module.charts

/*
 * The chart colour getters; each resolves its colour resource when it is called.
 */

val getDefaultIncreasingColor: () -> Int = DefaultIncreasingColor

val getDefaultDecreasingColor: () -> Int = DefaultDecreasingColor

/**
 * Increasing, decreasing, then neutral.
 */
val getDefaultBarColor: () -> List<Int> = DefaultBarColor

val getDayTradeVolumeBarColor: () -> List<Int> = DayTradeVolumeBarColor

val getDefaultHighLightColor: () -> Int = DefaultHighLightColor

val getDefaultLineColor: () -> Int = DefaultLineColor

val getDefaultTextColor: () -> Int = DefaultTextColor
