package com.privovio.domain_additionalinformation.data

/**
 * 訊號頻道中一檔商品的訊號
 *
 * @property commKey 標的
 * @property isMeet 是否成立
 * @property signalTime 訊號時間(毫秒)
 * @property channelId 訊號頻道
 */
data class Signal(
    val commKey: String,
    val isMeet: Boolean,
    val signalTime: Long,
    val channelId: String
) : AdditionalInformation()
