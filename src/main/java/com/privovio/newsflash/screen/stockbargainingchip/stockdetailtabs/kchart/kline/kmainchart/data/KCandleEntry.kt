package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.kmainchart.data

import com.privovio.newsflash.module.charts.data.KCandleDatum
import com.github.mikephil.charting.data.CandleEntry
import java.util.Calendar

// The getter is renamed so it does not clash with the inherited getData()
data class KCandleEntry(val index: Float, val date: Calendar, val shadowH: Float, val shadowL: Float, val openPrice: Float, val closePrice: Float, @get:JvmName("getData_2") val data: KCandleDatum) :
    CandleEntry(index,shadowH,shadowL,openPrice,closePrice,data)
