/*
 * Marks a price level with one role, or NOTHING for no marker.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.realtime.groupprice

/**
 * 價位狀態：開盤、均價、現價、壓力、支撐，或無標記
 */
enum class Status {
    NOTHING,
    OPEN,
    AVERAGE,
    NOW,
    RESISTANCE,
    SUPPORT
}
