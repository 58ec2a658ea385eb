/*
 * Holds two enums for switching between stocks: From gives the event label for the top or bottom
 * control, and To gives a tab label and a step.
 */
package com.privovio.newsflash.screen.stockbargainingchip

object ChangeStock {
  enum class From {
    Bottom {
      override val event: String = "個股內切換按鈕(下)"
    },
    Top {
      override val event: String = "個股內切換按鈕(上)"
    };

    abstract val event: String
  }

  /**
   * step is the index offset: -1 for Previous and +1 for Next.
   */
  enum class To(val step: Int) {
    Previous(-1) {
      override val tab: String = "上一檔"
    },
    Next(1) {
      override val tab: String = "下一檔"
    };
    abstract val tab: String
  }
}
