package com.privovio.publicfeature.additionalinformation.futuresvolumedifference

import com.privovio.domain_additionalinformation.data.AdditionalInformation

/**
 * 台股期貨口差筆差
 *
 * @property time 資料時間（毫秒）
 */
data class FuturesVolumeDifference(
    val time: Long
) : AdditionalInformation()
