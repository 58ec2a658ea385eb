/*
 * Supplies the high and low values read by the extreme-value line renderer.
 */
package com.privovio.newsflash.module.charts.renderer

interface HighLowValueProvider {
    val high: Float
    val low: Float
}
