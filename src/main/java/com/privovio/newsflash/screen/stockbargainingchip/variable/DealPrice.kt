package com.privovio.newsflash.screen.stockbargainingchip.variable

/**
 * 價格
 */
sealed class DealPrice{
    /**
     * 市價
     */
    object Market : DealPrice()

    /**
     * 正常
     */
    data class Normal(
        val price : Double
    ) : DealPrice()

    /**
     * 無
     */
    object None: DealPrice()
}
