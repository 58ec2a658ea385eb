/*
 * Labels used when moving between stocks. From gives the event text for the switch button that was
 * pressed (top or bottom). To gives a signed step of -1 or +1 plus its own tab label.
 */
package com.privovio.newsflash.screen.industrybargainingchip

object ChangeIndustry {
    enum class From {
        Bottom {
            override val event: String
                get() = "個股內切換按鈕(下)"
        },
        Top {
            override val event: String
                get() = "個股內切換按鈕(上)"
        };

        abstract val event: String
    }

    enum class To(val step: Int) {
        Previous(-1) {
            override val tab: String
                get() = "上一檔"
        },
        Next(1) {
            override val tab: String
                get() = "下一檔"
        };

        abstract val tab: String
    }
}
