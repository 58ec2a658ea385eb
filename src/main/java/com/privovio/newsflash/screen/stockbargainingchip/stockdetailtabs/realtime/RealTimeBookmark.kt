/*
 * Lists the realtime tabs, each with a display name and an integer value. fromInt maps a stored
 * integer back to its tab by scanning values() in declaration order.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.realtime

import kotlin.jvm.JvmStatic

enum class RealTimeBookmark(
    val tabName: String,
    val value: Int
) {
    STOCK("五檔", 2),
    DEAL("分時", 3),
    GROUP_PRICE("價量", 4);

    companion object {
        /**
         * Falls back to [STOCK] when no bookmark has the given value.
         */
        @JvmStatic
        fun fromInt(value: Int): RealTimeBookmark {
            for (now in values()) {
                if (now.value == value) {
                    return now
                }
            }
            return STOCK
        }
    }
}
