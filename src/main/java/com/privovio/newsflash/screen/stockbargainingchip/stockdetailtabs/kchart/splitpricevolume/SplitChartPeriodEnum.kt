/*
 * Lists four chart periods, each with a lookup tag, a display name, an index equal to its ordinal,
 * a tick count and an event name. getSplitChartByTag scans them in declaration order and returns
 * the first one whose tag matches.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.splitpricevolume

enum class SplitChartPeriodEnum(
    val tag: String,
    val typeName: String,
    val index: Int,
    val tickCount: Int,
    val firebaseEvent: String
) {
    PERIOD_0(
        tag = "oneMonth",
        typeName = "1個月",
        index = 0,
        tickCount = 20,
        firebaseEvent = "1month"
    ),
    PERIOD_1(
        tag = "threeMonth",
        typeName = "3個月",
        index = 1,
        tickCount = 60,
        firebaseEvent = "3month"
    ),
    PERIOD_2(
        tag = "halfYear",
        typeName = "半年",
        index = 2,
        tickCount = 120,
        firebaseEvent = "halfyear"
    ),
    PERIOD_3(
        tag = "oneYear",
        typeName = "1年",
        index = 3,
        tickCount = 240,
        firebaseEvent = "1year"
    );

    companion object {
        fun getSplitChartByTag(tag: String): SplitChartPeriodEnum {
            values().forEach {
                if (it.tag == tag) return it
            }
            // An unknown or empty tag falls back to PERIOD_0, so the lookup never returns null.
            return PERIOD_0
        }
    }
}
