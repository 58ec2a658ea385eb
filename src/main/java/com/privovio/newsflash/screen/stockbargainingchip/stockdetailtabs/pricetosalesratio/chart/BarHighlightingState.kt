/*
 * Position and date of a bar highlight, defaulting to NaN coordinates and null date.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.pricetosalesratio.chart

import java.util.Calendar

class BarHighlightingState(
    val highlightingX: Float = Float.NaN,
    val highlightingY: Float = Float.NaN,
    val date: Calendar? = null
)
