/*
 * Inputs for VolumeUseCase implementations: every subtype carries stockId, and a use case's type
 * argument fixes which subtype it accepts.
 */
package com.privovio.newsflash.module.usecase.kchart.subchart.volume

sealed class VolumeParam(
    open val stockId: String,
) {
    /**
     * 一般的股票 id
     */
    data class Normal(override val stockId: String) : VolumeParam(stockId)

    /**
     * 神秘券商
     * [brokerId] 神秘券商代號
     */
    data class MysteryBroker(override val stockId: String, val brokerId: String) :
        VolumeParam(stockId)

    /**
     * dataCount goes unchanged as the second argument to the repository's getData.
     */
    data class WithDataCount(override val stockId: String, val dataCount: Int) :
        VolumeParam(stockId)
}
