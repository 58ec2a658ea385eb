/*
 * Carries one chart point's pricing values for the realtime marker. It implements PricingInfo so
 * the marker can read it from Entry.data, and exposes high and low through HighLowValueProvider.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.realtime

import com.privovio.newsflash.module.charts.renderer.HighLowValueProvider

class EntryPayload(
    override val closePrice: Double,
    override val averagePrice: Double,
    override val volume: Long,
    override val priceChanged: Double,
    override val priceChangedPercentage: Double,
    override val tradeUnit: RealtimeChartMarkerView.PricingInfo.TradeUnit,
    override val high: Float,
    override val low: Float
) : RealtimeChartMarkerView.PricingInfo, HighLowValueProvider
