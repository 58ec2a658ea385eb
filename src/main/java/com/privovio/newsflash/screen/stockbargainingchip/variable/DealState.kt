package com.privovio.newsflash.screen.stockbargainingchip.variable

import androidx.annotation.ColorInt
import com.privovio.newsflash.module.newsflash.ColorCollection

/**
 * 內外盤模式
 */
enum class DealState(@ColorInt val color : Int){
    /**
     * 內盤
     */
    Bid(ColorCollection.PRICE_GO_DOWN),

    /**
     * 外盤
     */
    Ask(ColorCollection.PRICE_GO_UP),

    /**
     * 平盤
     */
    Neutral(-1)
}
